/*
 * A Button that uses the russo font and the theme's menu text, background and border colors.
 */
package com.pelvavik.hashi.core;

import CS.System.ActionVoid;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Button;

public class MenuButton extends Button
{
	/**
	 * Text-only form; size, position and click handling are left to the caller or layout.
	 */
	public MenuButton(String text) {
		super(text);
		setFont(AppResources.getFont(Fonts.russo));
		
		setTextColor(GameServer.theme.MENU_BUTTON_TEXT_COLOR);
		setBackgroundColor(GameServer.theme.MENU_BUTTON_BACKGROUND_COLOR);
		setBorderColor(GameServer.theme.MENU_BUTTON_BORDER_COLOR);
	}
	

	/**
	 * Passes size, position and click action to Button, then styles the button just like the first
	 * constructor.
	 */
	public MenuButton(String text, int w, int h, int left, int top, ActionVoid onClick) {
		super(text, w, h, left, top, onClick);
		setFont(AppResources.getFont(Fonts.russo));
		
		setTextColor(GameServer.theme.MENU_BUTTON_TEXT_COLOR);
		setBackgroundColor(GameServer.theme.MENU_BUTTON_BACKGROUND_COLOR);
		setBorderColor(GameServer.theme.MENU_BUTTON_BORDER_COLOR);
	}
}
