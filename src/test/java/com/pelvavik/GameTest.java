/*
 * Plays Hashi levels end to end through Driver. open walks the menus to a level tile, island turns
 * a grid cell into a tap on GameField, and bridge selects two islands and presses a build button.
 * Each test makes its moves as a user would, then checks the Game's fields, its notes and the
 * stored progress. Game's buttons are private fields read by reflection, and a lit error button is
 * detected through its isOn method.
 */
package com.pelvavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Component;
import com.pelvavik.engine.MessageBox2;
import com.pelvavik.engine.StringsBase;
import com.pelvavik.engine.puzzles.PuzzleHelpers;
import com.pelvavik.engine.puzzles.PuzzleLevelsLayout;
import com.pelvavik.hashi.core.Game;
import com.pelvavik.hashi.core.GameField;
import com.pelvavik.hashi.core.GameServer;
import com.pelvavik.hashi.core.Levels;
import com.pelvavik.hashi.core.SavedGame;
import com.pelvavik.hashi.core.Strings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Playing a level: taps on the islands and the game buttons, as a user plays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameTest {
	/**
	 * Names of Game's private button fields, looked up by button().
	 */
	private static final String ONE = "gameButtonOneBridge", TWO = "gameButtonTwoBridges", NONE = "gameButtonNoBridge",
			ERROR = "gameButtonErrorExplanation";
	private Driver d;
	private Game game;

	@Before
	public void start() {
		d = new Driver();
	}

	/** From the main menu: Play, the difficulty, the level's tile. */
	private void open(int diff, int level) {
		d.tap(d.button("Play"));
		d.tap(d.button(AppResources.getString(Levels.DiffTextIDs[diff])));
		tapTile(level);
	}

	/** Taps a tile of the level list (120-unit tiles, as many columns as fit, centred). */
	private void tapTile(int level) {
		PuzzleLevelsLayout tiles = d.find(PuzzleLevelsLayout.class);
		d.draw();
		// For example, a list 360 units wide fits 3 columns with no margin, and level 4 falls in
		// column 1, row 1, so it is tapped at (180, 180).
		int columns = (int) (tiles.getComputedWidth(false) / 120);
		float margin = (tiles.getComputedWidth(false) - columns * 120) / 2;
		d.tap(tiles, margin + level % columns * 120 + 60, level / columns * 120 + 60);
		// The cast fails if the tap did not open a Game.
		game = (Game) d.screen();
	}

	/** Taps the island of cell (x, y) where GameField's own scale and offset put its centre. */
	private void island(int x, int y) {
		GameField f = d.find(GameField.class);
		d.draw();
		float w = f.getComputedWidth(false), h = f.getComputedHeight(false);
		// Mirrors GameField's layout: 160 units per cell plus an 18-unit border on each side. A
		// non-square grid in a field wider than it is high is drawn turned, so its width and
		// height swap. s fits the grid into the field, and tx and ty centre it in grid units.
		float gw = game.FIELDSIZEX * 160 + 36, gh = game.FIELDSIZEY * 160 + 36;
		boolean rotated = w > h && game.FIELDSIZEX != game.FIELDSIZEY;
		float fw = rotated ? gh : gw, fh = rotated ? gw : gh;
		float s = Math.min(w / fw, h / fh), tx = (w / s - fw) / 2, ty = (h / s - fh) / 2;
		float cx = 18 + x * 160 + 80, cy = 18 + y * 160 + 80;
		// When turned, the grid's y becomes the tap's x and its x runs backwards down the tap's y.
		// Say a 6x6 grid sits in a 360 by 360 field: gw is 996, s is about 0.361 and there is no
		// offset, so cell (3, 0), centred at (578, 98), is tapped at about (209, 35).
		if (rotated)
			d.tap(f, s * (cy + tx), s * (gw - cx + ty));
		else
			d.tap(f, s * (cx + tx), s * (cy + ty));
	}

	/** Selects the two islands (a tap on a selected island drops it) and taps the button. */
	private void bridge(int x1, int y1, int x2, int y2, String button) {
		// selected1X is negative when nothing is selected; tapping the selected island drops it,
		// so this loop clears any selection left by an earlier move.
		while (game.selected1X >= 0)
			island(game.selected1X, game.selected1Y);
		island(x1, y1);
		island(x2, y2);
		d.tap(button(button));
	}

	private Component button(String name) {
		try {
			Field f = Game.class.getDeclaredField(name);
			f.setAccessible(true);
			// The field's value must be a Component; reflection errors are rethrown unchecked.
			return (Component) f.get(game);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private boolean lit(Component button) {
		try {
			Method m = button.getClass().getMethod("isOn");
			// getMethod finds only public methods, and setAccessible lets the call through when
			// the button's class itself is not public.
			m.setAccessible(true);
			return (Boolean) m.invoke(button);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private String s(StringsBase id) {
		return AppResources.getString(id);
	}

	/** The note that shows, closed with its button. */
	private void noteShows(MessageBox2 note) {
		assertTrue(note.isVisible());
		// Taps the first visible button carrying the tutorial's got-it text.
		d.tap(d.button(s(Strings.tutorial_dialog_got_it)));
		assertFalse(note.isVisible());
	}

	private int[] progress(String what) {
		String player = PuzzleHelpers.GetPlayerUID(d.host());
		// Reads the first ten entries for diff1, the difficulty that open(0, …) plays; index 0 is
		// level 1, and any other value of what gives the in-progress list.
		if (what.equals("won"))
			return PuzzleHelpers.GetWonGames(GameServer.GameID, d.host(), player, "diff1", 10);
		if (what.equals("times"))
			return PuzzleHelpers.GetWonTimes(GameServer.GameID, d.host(), player, "diff1", 10);
		return PuzzleHelpers.GetInProgressGames(GameServer.GameID, d.host(), player, "diff1", 10);
	}

	@Test
	public void levelOneIsSolvedByTapsAndListedSolvedWithItsTime() {
		open(0, 0);
		assertEquals("Level 1", game.header.getTitle());
		// Two seconds pass before the first move; they become the time in the won note and the
		// won-times entry.
		d.wait(2000);
		bridge(3, 0, 5, 0, ONE);
		// After this first bridge the one-time note shows, and it is closed before the next move.
		noteShows(game.firstGreenIslandNotification);
		bridge(1, 0, 3, 0, ONE);
		bridge(1, 0, 1, 4, ONE);
		bridge(3, 0, 3, 5, TWO);
		d.png("game_level1_last_move");
		// This last bridge solves the grid and opens the won note.
		bridge(0, 5, 3, 5, ONE);
		assertTrue(game.isWonMode);
		d.png("game_level1_solved");
		assertEquals("Solved! Time: 0:02", d.find(MessageBox2.class).getText());
		d.tap(d.button("OK"));
		assertTrue(d.screen() instanceof Levels);
		// Back in the level list, level 1 counts as won once, took 2 seconds and is no longer in
		// progress.
		assertEquals(1, progress("won")[0]);
		assertEquals(2, progress("times")[0]);
		assertEquals(0, progress("inprogress")[0]);
		d.png("game_level1_listed");
	}

	@Test
	public void aCrossingAndTooManyBridgesLightTheErrorButtonWithTheirExplanation() {
		open(0, 8);
		// A vertical bridge down column 2 and a horizontal one along row 3 cross at (2, 3), which
		// lights the error button.
		bridge(2, 0, 2, 5, ONE);
		assertFalse(lit(button(ERROR)));
		bridge(0, 3, 5, 3, ONE);
		assertTrue(lit(button(ERROR)));
		d.png("game_crossing");
		d.tap(button(ERROR));
		assertEquals(s(Strings.rules_violation_bridge_intersection), game.rulesViolationNotification.getText());
		noteShows(game.rulesViolationNotification);

		// Two undos remove both bridges; with the undo stack empty, the undo button hides.
		d.tap(game.header.undoButton);
		d.tap(game.header.undoButton);
		assertEquals(0, game.lines.size());
		assertFalse(lit(button(ERROR)));
		assertFalse(game.header.undoButton.isVisible());
		// Two bridges from (0, 0) to (0, 3) then light the button for the too-many-bridges
		// explanation instead.
		bridge(0, 0, 0, 3, TWO);
		noteShows(game.firstGreenIslandNotification);
		assertTrue(lit(button(ERROR)));
		d.tap(button(ERROR));
		assertEquals(s(Strings.rules_violation_too_many_bridges), game.rulesViolationNotification.getText());
	}

	@Test
	public void notesTellWhyNoBridgeIsBuiltOrRemoved() {
		open(0, 0);
		// With no island selected, neither button builds or removes anything; each only shows its
		// note.
		d.tap(button(ONE));
		noteShows(game.selectIslandsFirstNotification);
		d.tap(button(NONE));
		noteShows(game.selectIslandsForDeletionFirstNotification);
		// (1, 0) and (3, 5) share neither a row nor a column, (5, 0) to (1, 0) passes the island
		// at (3, 0), and (1, 0) to (3, 0) has no bridge to remove.
		bridge(1, 0, 3, 5, ONE);
		noteShows(game.horOrVertBridgesOnlyNotification);
		bridge(5, 0, 1, 0, TWO);
		noteShows(game.unableToBuildObstructionNotification);
		bridge(1, 0, 3, 0, NONE);
		noteShows(game.noIslandsForDeleteFirstNotification);
		assertEquals(0, game.lines.size());

		// An island right next to the far end: a saved 3x3 game with three islands in a row and
		// in a column.
		d.back();
		SavedGame saved = new SavedGame();
		saved.levelDef = "33111100100";
		saved.clicks = new int[2];
		// Saved as level 1 of diff1, so the tap on tile 1 reopens this game instead of the stock
		// level. From (0, 0), the far islands at (0, 2) and (2, 0) are each blocked by the island
		// between them.
		PuzzleHelpers.SaveGame(SavedGame.class, GameServer.GameID, d.host(), PuzzleHelpers.GetPlayerUID(d.host()), "diff1", 1, saved);
		tapTile(1);
		// One bridge and two bridges are refused the same way, and no line is ever added.
		for (String button : new String[] { ONE, TWO }) {
			bridge(0, 0, 0, 2, button);
			noteShows(game.unableToBuildObstructionNotification);
			bridge(0, 0, 2, 0, button);
			noteShows(game.unableToBuildObstructionNotification);
		}
		assertEquals(0, game.lines.size());
	}

	@Test
	public void aLeftGameReopensAsItWasAndStartOverDiscardsIt() {
		open(0, 0);
		// With 3 s before the moves and 2 s after them, the reopened game reports 5 played
		// seconds.
		d.wait(3000);
		bridge(3, 0, 5, 0, ONE);
		noteShows(game.firstGreenIslandNotification);
		bridge(1, 0, 3, 0, TWO);
		d.wait(2000);
		d.back();
		assertTrue(d.screen() instanceof Levels);
		// Leaving with Back keeps level 1 in progress.
		assertEquals(1, progress("inprogress")[0]);

		Game left = game;
		tapTile(0);
		assertNotSame(left, game);
		assertEquals(2, game.lines.size());
		assertArrayEquals(left.lines.get(1), game.lines.get(1));
		// Two bridge moves give two lines but three undo entries and three clicks. The undo that
		// follows takes the doubled bridge back to one, so element 4 of a line holds its bridge
		// count.
		assertEquals(3, game.undoStack.size());
		assertEquals(3, game.userTotalClicks);
		assertEquals(5, game.playedSeconds);
		d.tap(game.header.undoButton);
		assertEquals(1, game.lines.get(1)[4]);
		d.png("game_resumed");

		// Here the menu button opens the start-over dialog, and Back closes only the dialog.
		d.tap(game.header.menuButton);
		d.back();
		assertSame("Back closes the dialog, not the game", game, d.screen());
		d.tap(game.header.menuButton);
		d.png("game_start_over");
		d.tap(d.button(s(com.pelvavik.engine.puzzles.Strings.start_over_ok)));
		// Starting over puts up a new Game with no lines and no time and clears the in-progress
		// entry, so reopening the tile also starts empty.
		Game restarted = (Game) d.screen();
		assertNotSame(game, restarted);
		assertEquals(0, restarted.lines.size());
		assertEquals(0, restarted.playedSeconds);
		assertEquals(0, progress("inprogress")[0]);
		d.back();
		tapTile(0);
		assertEquals(0, game.lines.size());
		assertEquals(0, game.undoStack.size());
	}

	@Test
	public void aBridgeBuiltWhileItsHintBlinksIsNotAddedAgain() {
		// 1.1 s lets the rewarded ad load, as AdsTest shows, so the hint button leads to a hint.
		d.wait(1100);
		open(0, 0);
		// Every solution bridge but (3,0)-(3,5) stands (the one to (5,0) doubled, so the grid is
		// not solved): the hint can only show that pair, which wants two bridges.
		int[][] built = { { 0, 5, 3, 5 }, { 1, 0, 1, 4 }, { 1, 0, 3, 0 }, { 3, 0, 5, 0 }, { 3, 0, 5, 0 } };
		for (int[] b : built)
			game.processUP(b[0], b[1], b[2], b[3], true);
		noteShows(game.firstGreenIslandNotification);
		island(3, 0);
		island(3, 5);
		// With (3, 0) and (3, 5) selected, the hint shows that pair; a hintAnimationStep of 0 or
		// more means its animation runs.
		d.tap(game.header.hintButton);
		d.tap(d.button("Show a right bridge"));
		assertTrue(game.hintAnimationStep >= 0);
		// The two bridges are built while the hint still blinks; after 3 s the last line still
		// holds 2, so the hint added nothing on top.
		d.tap(button(TWO));
		d.wait(3000);
		assertEquals(2, game.lines.get(game.lines.size() - 1)[4]);
		d.png("game_hint_built_meanwhile");
	}

	@Test
	public void aLandscapeViewRelaysTheButtonsAndTurnsANonSquareGrid() {
		open(2, 3);
		assertEquals(8, game.FIELDSIZEX);
		assertEquals(9, game.FIELDSIZEY);
		Component one = button(ONE), none = button(NONE);
		GameField f = d.find(GameField.class);
		d.png("game_8x9_portrait");
		// In portrait, the build buttons share a row below the field.
		assertEquals(one.screenY, none.screenY, 0.5); // a row under the field
		assertTrue(one.screenY > f.screenY + f.getComputedHeight(false) * f.screenScale - 1);
		// Laying the view out at 1280 by 616 makes it landscape, and the buttons move to a column
		// right of the field.
		d.view.layout(0, 0, 1280, 616);
		d.png("game_8x9_landscape");
		assertEquals(one.screenX, none.screenX, 0.5); // a column right of the field
		assertTrue(one.screenX > f.screenX + f.getComputedWidth(true) * f.screenScale - 1);

		int first = 0; // the first island in column order
		// Cells start after the definition's two leading characters and run in column order, so
		// with 9 rows, cell k is (k / 9, k % 9).
		while (game.levelDefinition.charAt(2 + first) == '0')
			first++;
		// The field is now wider than high and the grid is 8 by 9, so island() takes its turned
		// branch; the resulting selection shows the tap hit the right cell.
		island(first / 9, first % 9);
		assertEquals(first / 9, game.selected1X);
		assertEquals(first % 9, game.selected1Y);
	}
}
