package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;

/**
 * Gives an AdButton the menu-button look: the russo font plus the theme's menu background, border
 * and text colors. These are applied after the base constructor.
 */
public class SolverMenuButton extends AdButton {

    public SolverMenuButton(String text) {
        super(text);
        setFont(AppResources.getFont(Fonts.russo));
        setBackgroundColor(GameServer.theme.MENU_BUTTON_BACKGROUND_COLOR);
        setBorderColor(GameServer.theme.MENU_BUTTON_BORDER_COLOR);
        setTextColor(GameServer.theme.MENU_BUTTON_TEXT_COLOR);
    }

}
