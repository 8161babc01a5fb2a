/*
 * Holds the public colour fields the engine reads, with a dark flag taken from local storage at
 * construction. The constructor then calls DarkTheme or WhiteTheme, so each theme's colours are
 * assigned in those methods.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.iHost;

/**
 * The colours the engine's screens use. The stored choice "isDarkTheme" picks DarkTheme, else
 * WhiteTheme.
 */
public class ThemeBase {
	/**
	 * Public and mutable; every screen reads the same values.
	 */
	public int BANNER_SPLITTER_COLOR;
	public int NONCLIENT_AREA_COLOR;
	public int DIALOG_BACKGROUND_COLOR;
	public int DIALOG_BORDER_COLOR;
	public int BONUS_RATING_PANEL_BKG_COLOR;
	public int BONUS_RATING_PANEL_TEXT1_COLOR;
	public int SETTINGS_ITEM_BKG;
	public int SETTINGS_ITEM_SEPARATOR;
	public int SETTINGS_ITEM_TEXT;
	public int SETTINGS_ITEM_TEXT_CHECKED;
	public int SETTINGS_ITEM_CHECKBOX_BORDER;
	public int SETTINGS_ITEM_CHECKBOX_TICK;
	public boolean isDark;

	public ThemeBase(iHost host) {
		isDark = host.localStorage_getBooleanItem("isDarkTheme");
		// These overridable methods run inside the base constructor, before a subclass's own field
		// initialisers, so an override may assign the fields here but must not read subclass
		// fields.
		if (isDark)
			DarkTheme();
		else
			WhiteTheme();
	}

	public void WhiteTheme() {
	}

	public void DarkTheme() {
	}
}
