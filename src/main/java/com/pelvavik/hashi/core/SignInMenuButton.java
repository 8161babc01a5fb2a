package com.pelvavik.hashi.core;

/**
 * A MenuButton whose text color is replaced with the theme's sign-in color.
 */
public class SignInMenuButton extends MenuButton {

    public SignInMenuButton(String text) {
        super(text);
        setTextColor(GameServer.theme.MENU_SIGNIN_BUTTON_TEXT_COLOR);
    }
}
