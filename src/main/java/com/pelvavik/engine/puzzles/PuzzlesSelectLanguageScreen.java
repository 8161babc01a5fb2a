/*
 * Lists a fixed set of languages as checkbox rows and ticks the one whose code equals the
 * activity's current language. Choosing any row stores its code under "languagePref" and recreates
 * the activity.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.VerticalScrollLayout;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

/**
 * The languages the strings exist in, the current one ticked. A choice is stored as
 * "languagePref" and the activity restarts in it.
 */
public class PuzzlesSelectLanguageScreen extends PuzzleMenuScreen {
	private static final String[] LANGUAGES = { "en", "ru" };
	/**
	 * Parallel to LANGUAGES: NAMES[i] is the display name of LANGUAGES[i].
	 */
	private static final Strings[] NAMES = { Strings.language_en, Strings.language_ru };

	public PuzzlesSelectLanguageScreen(iScreenView screenView, iHost host, Object unused1, Object unused2,
			PuzzleGameHeader header, ThemeBase theme) {
		super(screenView, host, header);
		VerticalScrollLayout vsl = addScrollLayout(HEADER_HEIGHT);
		String current = host.getActivity().getCurrentLanguage();
		for (int i = 0; i < LANGUAGES.length; i++) {
			// A per-iteration copy, so each row's callback keeps its own code.
			String language = LANGUAGES[i];
			boolean isCurrent = language.equals(current);
			// Tapping any row, even the ticked one, stores and recreates; isChecked is not
			// consulted.
			vsl.AddChild(new SettingsCheckboxItem(AppResources.getString(NAMES[i]), isCurrent, theme.SETTINGS_ITEM_BKG,
					theme.SETTINGS_ITEM_SEPARATOR, isCurrent ? theme.SETTINGS_ITEM_TEXT_CHECKED : theme.SETTINGS_ITEM_TEXT,
					theme.SETTINGS_ITEM_CHECKBOX_BORDER, theme.SETTINGS_ITEM_CHECKBOX_TICK, isChecked -> {
						host.localStorage_setStringItem("languagePref", language);
						host.getActivity().recreateActivity();
					}));
		}
	}
}
