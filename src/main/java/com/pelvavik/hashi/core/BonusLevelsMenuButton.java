/*
 * Menu button for bonus levels, styled with the Russo font and theme colors.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.puzzles.BonusLevelsMenuButtonBase;

public class BonusLevelsMenuButton extends BonusLevelsMenuButtonBase {	
	public BonusLevelsMenuButton(String caption) {
		super(caption);
		
		setFont(AppResources.getFont(Fonts.russo));
		setTextColor(GameServer.theme.BONUS_MENU_BUTTON_TEXT_COLOR);
		setBackgroundColor(GameServer.theme.MENU_BUTTON_BACKGROUND_COLOR);
		setBorderColor(GameServer.theme.BONUS_MENU_BUTTON_BORDER_COLOR);
	}	
	
	@Override
	public void setBonusAvailability(boolean isAvailable) {
		super.setBonusAvailability(isAvailable);
		// After the parent records the state, the border switches to the active color when a bonus
		// is available and back to the normal color when it is not.
		setBorderColor(isAvailable ? GameServer.theme.ACTIVE_BONUS_MENU_BUTTON_BORDER_COLOR : GameServer.theme.BONUS_MENU_BUTTON_BORDER_COLOR);
	}
}
