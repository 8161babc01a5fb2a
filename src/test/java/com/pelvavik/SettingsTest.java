/*
 * Checks the settings through the screen and through stored values: hiding the grid, never showing
 * errors, the dark theme, wiping progress and privacy options. Helpers open the first easy level
 * and go back to the menu. Pixel counts and samples from drawn frames show what the player sees,
 * and errorButtonLit reads the game's error button by reflection.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.google.android.ump.UserMessagingPlatform;
import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Button;
import com.pelvavik.engine.VerticalScrollLayout;
import com.pelvavik.engine.puzzles.PuzzleHelpers;
import com.pelvavik.engine.puzzles.PuzzleLevelsLayout;
import com.pelvavik.hashi.core.Game;
import com.pelvavik.hashi.core.GameField;
import com.pelvavik.hashi.core.GameServer;
import com.pelvavik.hashi.core.Levels;
import com.pelvavik.hashi.core.SavedGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import CS.System.Collections.Generic.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest extends WithServer {
	/** From the main menu to the easy levels' list. */
	private static PuzzleLevelsLayout openEasyLevels(Driver d) {
		d.tap(d.button("Play"));
		d.tap(d.button(AppResources.getString(Levels.DiffTextIDs[0])));
		return d.find(PuzzleLevelsLayout.class);
	}

	/** From the main menu to the first easy level. */
	private static Game openFirstLevel(Driver d) {
		PuzzleLevelsLayout tiles = openEasyLevels(d);
		// This is the first tile's centre: half the row's spare width, w % 120 / 2, plus 60.
		d.tap(tiles, 60 + tiles.getComputedWidth(false) % 120 / 2, 60);
		return (Game) d.screen();
	}

	/**
	 * Game, the level list and the difficulty list are each left with one Back.
	 */
	private static void backToMenu(Driver d) {
		d.back();
		d.back();
		d.back();
	}

	/** The view pixel at a point of a component, in its own units. */
	private static int pixel(Driver d, com.pelvavik.engine.Component c, float x, float y) {
		return d.draw().getPixel((int) (c.screenX + x * c.screenScale), (int) (c.screenY + y * c.screenScale));
	}

	/** Light grey pixels (the grid's circles are rgb(221, 221, 221)) in the game field. */
	private static int greyPixels(Driver d) {
		GameField f = d.find(GameField.class);
		Bitmap b = d.draw();
		int n = 0;
		for (int x = (int) f.screenX; x < f.screenX + f.getComputedWidth(false) * f.screenScale; x++)
			for (int y = (int) f.screenY; y < f.screenY + f.getComputedHeight(false) * f.screenScale; y++) {
				int p = b.getPixel(x, y) & 0xFFFFFF;
				// p is a multiple of 0x10101 exactly when R = G = B, and p / 0x10101 is then that
				// shared value; 0xDDDDDD is 221 × 0x10101, which lies between 190 and 250.
				if (p % 0x10101 == 0 && p / 0x10101 > 190 && p / 0x10101 < 250)
					n++;
			}
		return n;
	}

	private static boolean errorButtonLit(Game game) throws Exception {
		// The field is private, so both it and its type's isOn are made accessible before the
		// call.
		java.lang.reflect.Field f = Game.class.getDeclaredField("gameButtonErrorExplanation");
		f.setAccessible(true);
		java.lang.reflect.Method isOn = f.getType().getMethod("isOn");
		isOn.setAccessible(true);
		return (Boolean) isOn.invoke(f.get(game));
	}

	@Test
	public void theShowGridItemStandsThirdAndHidesTheGameGrid() {
		Driver d = new Driver();
		openFirstLevel(d);
		int shown = greyPixels(d);
		backToMenu(d);
		d.tap(d.button("Settings"));
		d.png("settings");
		// The third child of the settings list must be the grid item.
		Button third = (Button) d.find(VerticalScrollLayout.class).getChildren().get(2);
		assertEquals("Show grid", third.getText());
		d.tap(third);
		assertTrue(d.host().localStorage_getBooleanItem("hashi_doHideGameGrid"));
		d.back();
		openFirstLevel(d);
		d.png("settings_grid_hidden");
		// Hiding the grid must remove more than half of the grey pixels.
		assertTrue(greyPixels(d) * 2 < shown);
	}

	@Test
	public void neverShowingErrorsKeepsTheErrorButtonOffAtACrossing() throws Exception {
		Driver d = new Driver();
		SavedGame crossing = new SavedGame(); // 3x3, islands of 2 around the centre, two crossing bridges
		crossing.levelDef = "33020202020";
		crossing.lines = new List<>();
		crossing.lines.Add(new int[] { 1, 0, 1, 2, 1, 0 });
		crossing.lines.Add(new int[] { 0, 1, 2, 1, 1, 0 });
		crossing.clicks = new int[2];
		// The game is saved under "diff1", index 0, which is the level openFirstLevel then opens.
		PuzzleHelpers.SaveGame(SavedGame.class, GameServer.GameID, d.host(), PuzzleHelpers.GetPlayerUID(d.host()), "diff1", 0, crossing);
		// With the default setting, the crossing lights the error button.
		assertTrue(errorButtonLit(openFirstLevel(d)));
		backToMenu(d);

		d.tap(d.button("Settings"));
		// Two taps move the option to 2, the value this test treats as never.
		d.tap(d.button("Show errors"));
		d.tap(d.button("Show errors"));
		assertEquals(2, d.host().localStorage_getIntItem("showErrorOption"));
		d.png("settings_errors_never");
		d.back();
		assertFalse(errorButtonLit(openFirstLevel(d)));
		d.png("settings_errors_never_game");
	}

	@Test
	public void theDarkThemeRestartsTheAppDark() {
		Driver d = new Driver();
		d.tap(d.button("Settings"));
		d.tap(d.button("Dark theme"));
		assertTrue(d.host().localStorage_getBooleanItem("isDarkTheme"));
		assertTrue(d.activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(d.activity).getNextStartedActivity().getComponent().getClassName());

		Driver dark = new Driver();
		dark.png("dark_menu");
		dark.tap(dark.button("Settings"));
		dark.png("dark_settings");
		VerticalScrollLayout list = dark.find(VerticalScrollLayout.class);
		// The dark list is near black at its top and pure black at its bottom.
		assertEquals(0xFF080808, pixel(dark, list, 5, 5));
		assertEquals(0xFF000000, pixel(dark, list, 5, list.getComputedHeight(false) - 5));
	}

	@Test
	public void wipingClearsTheLevelListsAndTheServersCopyOnlyOnYes() throws Exception {
		Driver d = new Driver();
		String player = PuzzleHelpers.GetPlayerUID(d.host()), synced = server.baseUrl() + "/sync?app=hashi&player=" + player;
		// The win is stored locally, and the next Driver's start syncs it to the server.
		PuzzleHelpers.SetWon(GameServer.GameID, d.host(), player, "diff1", 0, 30);
		d = new Driver();
		d.waitHttp();
		assertTrue(ServerTest.get(synced).contains("\"won\":[1,"));

		d.tap(d.button("Settings"));
		d.tap(d.button("Wipe progress"));
		d.tap(d.button("No"));
		// No keeps the first easy level's win.
		assertEquals(1, PuzzleHelpers.GetWonGames(GameServer.GameID, d.host(), player, "diff1", 10)[0]);
		d.tap(d.button("Wipe progress"));
		d.png("settings_wipe");
		d.tap(d.button("Yes"));
		d.waitHttp();
		// Yes deletes the server's copy, so the sync URL no longer answers with 200.
		assertNull(ServerTest.get(synced));
		d.back();
		PuzzleLevelsLayout tiles = openEasyLevels(d);
		float margin = (tiles.getComputedWidth(false) % 120) / 2;
		// Tiles sit 120 units apart, so margin + 25 and margin + 145 hit the same spot in the
		// first two tiles; equal colours show the first win is gone.
		assertEquals(pixel(d, tiles, margin + 25, 25), pixel(d, tiles, margin + 145, 25));
		d.png("settings_wiped_levels");
	}

	@Test
	public void privacyOptionsShowOnlyWhileConsentRequiresThemAndOpenTheConsentForm() {
		Driver d = new Driver();
		d.tap(d.button("Settings"));
		// By default the item is not listed.
		assertThrows(AssertionError.class, () -> d.button("Privacy options"));
		d.back();
		UserMessagingPlatform.setPrivacyOptionsRequired(true);
		try {
			d.tap(d.button("Settings"));
			// It is set to 5 so that the 0 checked below shows the form's dismissal reset it.
			d.activity.reloadInSeconds = 5;
			d.tap(d.button("Privacy options"));
			assertEquals("the form's dismissal retries the rewarded ad at once", 0, d.activity.reloadInSeconds);
		} finally {
			// The static flag is cleared even when an assertion fails, so later tests start
			// without it.
			UserMessagingPlatform.setPrivacyOptionsRequired(false);
		}
	}
}
