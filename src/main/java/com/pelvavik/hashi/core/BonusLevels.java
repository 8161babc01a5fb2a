/*
 * Bonus levels screen that passes the game id, game class, a header captioned with the bonus
 * difficulty string and the custom tile layout into the base screen. It then applies theme colors
 * to the host and container and sizes the tiles at 157 by 90.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.engine.puzzles.BonusLevelsScreen;

public class BonusLevels extends BonusLevelsScreen {
	public BonusLevels(iScreenView view, iHost host) {
		super(view, host, GameServer.GameID, Game.class, 
				null,
				new MenuHeader(AppResources.getString(com.pelvavik.engine.puzzles.Strings.bonus_diff)), 
				null, new BattleshipsBonusLevelsLayout(host), Helpers.APP_NAME, GameServer.isPaidApp(), GameServer.theme);
		
		host.setBannerSplitterBackgroundColor(GameServer.theme.BANNER_SPLITTER_COLOR);
		host.setNonClientBackgroundColor(GameServer.theme.NONCLIENT_AREA_COLOR);
                
		containerT.setBackgroundColor(GameServer.theme.RULESCREEN_BACKGROUND_COLOR);
		
		levels.setItemsSize(157, 90);
	}
}
