/*
 * Builds the settings rows once into a list, then adds them to a scroll area below the header,
 * calling addGameSpecificSetting before each place so a subclass can put its own rows in by
 * position. Choice rows cycle through their options on each tap and store the new index at once;
 * checkbox rows store booleans. The orientation lives in the activity's private SharedPreferences,
 * not host local storage. Wiping goes through a hidden confirmation box whose Yes calls
 * onWipeProgressPressed, which a subclass overrides.
 */
package com.pelvavik.engine.puzzles;

import CS.System.Action;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvavik.MainActivity;
import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Button;
import com.pelvavik.engine.Component;
import com.pelvavik.engine.MessageBox2;
import com.pelvavik.engine.TextAlignment;
import com.pelvavik.engine.TextVerticalAlignment;
import com.pelvavik.engine.VerticalScrollLayout;
import com.pelvavik.engine.iCanvas;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The settings list under the header: error display, theme, the game's own items (the game's item
 * of index i stands at place i), timer, screen orientation, privacy options while consent needs
 * them, language and wiping the progress. Each choice is stored where the code reads it; a theme
 * change restarts the activity, since the theme is built at the start.
 */
public class PuzzlesSettingsScreen extends PuzzleMenuScreen {
	/**
	 * Key in the activity's SharedPreferences; its value is one of ORIENTATIONS.
	 */
	private static final String ORIENTATION_KEY = "_FFFFFFFF_APP_SCREEN_ORIENT";
	/**
	 * The stored text of each orientation; position i matches the i-th label of the orientation
	 * choice.
	 */
	private static final String[] ORIENTATIONS = { "AUTO", "PORT", "LAND" };
	private final ThemeBase theme;

	public PuzzlesSettingsScreen(iScreenView screenView, iHost host, Object unused1, Object unused2,
			PuzzleGameHeader header, Class<?> languageScreen, boolean hasLanguage, String appName,
			boolean isPaidApp, boolean hasShowErrorOptions, boolean hasHighlightSelectedNumberOption,
			PuzzleGameID gameID, String[] diffNames, int[] totalLevels, ThemeBase theme) {
		super(screenView, host, header);
		this.theme = theme;
		MainActivity activity = host.getActivity();
		ArrayList<Component> items = new ArrayList<>();

		if (hasShowErrorOptions)
			items.add(choice(Strings.settings_show_errors,
					new Strings[] { Strings.settings_show_errors_immediately, Strings.settings_show_errors_at_the_end, Strings.settings_show_errors_never },
					ShowErrorOption.fromOrdinal(host.localStorage_getIntItem("showErrorOption")).ordinal(),
					i -> host.localStorage_setIntItem("showErrorOption", i)));
		// The box shows theme.isDark, from the theme already built, rather than rereading the
		// stored flag.
		items.add(checkbox(Strings.settings_dark_theme, theme.isDark, isChecked -> {
			host.localStorage_setBooleanItem("isDarkTheme", isChecked);
			activity.recreateActivity();
		}));
		// The stored flag means hidden, so the box shows its inverse and stores the inverse back:
		// ticking show timer stores false.
		items.add(checkbox(Strings.settings_show_timer, !host.localStorage_getBooleanItem("isTimerHidden"),
				isChecked -> host.localStorage_setBooleanItem("isTimerHidden", !isChecked)));
		SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
		items.add(choice(Strings.settings_screen_orientation,
				new Strings[] { Strings.settings_orientation_auto, Strings.settings_orientation_portrait, Strings.settings_orientation_landscape },
				java.lang.Math.max(0, Arrays.asList(ORIENTATIONS).indexOf(prefs.getString(ORIENTATION_KEY, "AUTO"))), i -> {
					prefs.edit().putString(ORIENTATION_KEY, ORIENTATIONS[i]).apply();
					// SharedPreferences.apply updates the in-memory values at once, so the
					// orientation is applied with the new value even though the disk write is
					// asynchronous.
					activity.ApplyAppScreenOrientation();
				}));
		// Checked once, when the screen is built.
		if (activity.isRequireConsent())
			items.add(item(Strings.settings_privacy_options, () -> activity.showConsent()));
		if (hasLanguage)
			items.add(item(Strings.settings_language, () -> screenView.OpenScreen(languageScreen)));

		MessageBox2 wipeBox = new MessageBox2(AppResources.getString(Strings.wipe_progress_confirm_text), null,
				480, 700, 700, 480, 400, 280, 400, 280) {
			{
				addButton(AppResources.getString(Strings.dialog_yes), () -> {
					// Hidden before onWipeProgressPressed runs, so the box closes whatever the
					// override does.
					setVisibility(false);
					onWipeProgressPressed();
				});
				addButton(AppResources.getString(Strings.dialog_no), () -> setVisibility(false));
			}
		};
		// Starts hidden; only the wipe row shows it.
		wipeBox.setVisibility(false);
		items.add(item(Strings.settings_wipe_progress, () -> wipeBox.setVisibility(true)));

		VerticalScrollLayout vsl = addScrollLayout(HEADER_HEIGHT);
		// Runs to items.size() inclusive, so a game item can also follow the last built-in row:
		// with 6 rows, places 0 to 6 are offered. Leaving out an optional row moves every later
		// place up by one.
		for (int i = 0; i <= items.size(); i++) {
			addGameSpecificSetting(i, vsl);
			if (i < items.size())
				vsl.AddChild(items.get(i));
		}
		// Added to containerT, not to the scroll list, so it does not scroll with the rows.
		containerT.AddChild(wipeBox);
	}

	/** Adds the game's own item of this place, if any. */
	public void addGameSpecificSetting(int index, VerticalScrollLayout vsl) {
	}

	/** The user confirmed wiping the progress. */
	public void onWipeProgressPressed() {
	}

	private Item item(Strings text, Button.iOnClick onClick) {
		Item item = new Item(AppResources.getString(text), theme.SETTINGS_ITEM_BKG, theme.SETTINGS_ITEM_SEPARATOR, theme.SETTINGS_ITEM_TEXT);
		item.setOnClick(onClick);
		return item;
	}

	private SettingsCheckboxItem checkbox(Strings text, boolean isChecked, Action<Boolean> onChange) {
		return new SettingsCheckboxItem(AppResources.getString(text), isChecked, theme.SETTINGS_ITEM_BKG,
				theme.SETTINGS_ITEM_SEPARATOR, theme.SETTINGS_ITEM_TEXT, theme.SETTINGS_ITEM_CHECKBOX_BORDER,
				theme.SETTINGS_ITEM_CHECKBOX_TICK, onChange);
	}

	/** A row showing one of the names; a tap moves to the next one and hands its index to onChange. */
	private Item choice(Strings text, Strings[] names, int current, Action<Integer> onChange) {
		// A one-element array lets the click lambda change the index, which a captured local
		// variable could not.
		int[] index = { current };
		// The null click is replaced just below.
		Item item = item(text, null);
		// current must be a valid index into names.
		item.value = AppResources.getString(names[current]);
		item.setOnClick(() -> {
			// Wraps around: with three names, index 2 goes back to 0.
			index[0] = (index[0] + 1) % names.length;
			item.value = AppResources.getString(names[index[0]]);
			// Called only on taps; the starting value is never reported.
			onChange.Invoke(index[0]);
		});
		return item;
	}

	/** A row of a settings list: its text on the left, a value, if any, on the right. */
	static class Item extends Button {
		String value;
		private final int separatorColor;

		Item(String text, int bkgColor, int separatorColor, int textColor) {
			super(text);
			// bkgColor and textColor are Button fields set after super(text), so these colours are
			// the ones drawn.
			this.bkgColor = bkgColor;
			this.separatorColor = separatorColor;
			this.textColor = textColor;
			setHeight(60);
			font.setSize(26);
		}

		@Override
		public void Draw(iCanvas canvas, boolean isLandscape) {
			float w = getComputedWidth(isLandscape), h = getComputedHeight(isLandscape);
			// While pressed, the row fills with the separator colour as feedback.
			canvas.drawFilledRect(0, 0, w, h, isPressed ? separatorColor : bkgColor);
			// A 2-wide line one unit above the bottom edge divides the rows.
			canvas.drawLine(0, h - 1, w, h - 1, separatorColor, 2);
			font.setColor(textColor);
			canvas.drawText(text, 20, h / 2, font, TextAlignment.LEFT, TextVerticalAlignment.CENTER, true);
			if (value != null)
				canvas.drawText(value, w - 90, h / 2, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
		}
	}
}
