/*
 * Sets up the more-puzzles screen with its title header, body text, theme colors and the app's
 * Google package name, then applies the shared colors.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.engine.puzzles.MorePuzzlesScreen;

public class MorePuzzles extends MorePuzzlesScreen {

	public MorePuzzles(iScreenView parent, iHost host) {
		// The two leading nulls fill optional arguments of the base screen.
		super(parent,
			host,
			null,
			null,
			
			new MenuHeader(
				AppResources.getString(com.pelvavik.engine.puzzles.Strings.more_puzzles_title)),
			
			AppResources.getString(com.pelvavik.engine.puzzles.Strings.more_puzzles_text),
			GameServer.theme.MORE_PUZZLES_TEXT_COLOR,
			GameServer.theme.MORE_PUZZLE_ITEM_BORDER_COLOR,
			 Helpers.curGooglePackage
		);
		
		host.setBannerSplitterBackgroundColor(GameServer.theme.BANNER_SPLITTER_COLOR);
		host.setNonClientBackgroundColor(GameServer.theme.NONCLIENT_AREA_COLOR);
		
		containerT.setBackgroundColor(GameServer.theme.RULESCREEN_BACKGROUND_COLOR);
	}
}
