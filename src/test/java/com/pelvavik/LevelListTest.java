/*
 * Checks the level lists. A difficulty's tiles are laid out in rows and coloured by saved wins. A
 * win saved while a level is open shows once Back returns to the list. The day counter for the
 * level choice goes up once per new day. tilePixel samples a tile's fill 25 units in from its top
 * left, with tiles 120 units apart.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.pelvavik.engine.JsonConverter;
import com.pelvavik.engine.puzzles.PuzzleHelpers;
import com.pelvavik.engine.puzzles.PuzzleLevelsLayout;
import com.pelvavik.hashi.core.Game;
import com.pelvavik.hashi.core.GameServer;
import com.pelvavik.hashi.core.Levels;
import com.pelvavik.hashi.core.SelectLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelListTest {
	/** The colour of a tile's fill, away from its number, in view pixels. */
	private static int tilePixel(Driver d, PuzzleLevelsLayout tiles, int column) {
		return d.draw().getPixel((int) (tiles.screenX + (column * 120 + 25) * tiles.screenScale),
				(int) (tiles.screenY + 25 * tiles.screenScale));
	}

	@Test
	public void aDifficultyListsItsLevelsFreshEachTimeAndBackReturns() {
		Driver d = new Driver();
		d.tap(d.button("Play"));
		assertTrue(d.screen() instanceof SelectLevel);
		d.png("select_level");
		d.tap(d.button("Hard"));
		assertTrue(d.screen() instanceof Levels);
		assertEquals("Hard", ((Levels) d.screen()).header.getTitle());
		PuzzleLevelsLayout tiles = d.find(PuzzleLevelsLayout.class);
		d.draw();
		assertEquals(3 * 120, tiles.getComputedHeight(false), 0); // 10 levels, 4 to a row
		// Two unplayed tiles share one fill colour.
		assertEquals(tilePixel(d, tiles, 0), tilePixel(d, tiles, 1));

		// Column 1 of the first row is the second level, which is index 1.
		d.tap(tiles, 120 + 60, 60);
		assertTrue(d.screen() instanceof Game);
		assertEquals(1, d.host().localStorage_getIntItem("currentGameIdx"));
		// Hard's wins are kept under "diff4"; level index 1 is saved as won, with 75 as the last
		// argument.
		PuzzleHelpers.SetWon(GameServer.GameID, d.host(), PuzzleHelpers.GetPlayerUID(d.host()), "diff4", 1, 75);
		d.back();
		assertTrue(d.screen() instanceof Levels);
		// The list shown after Back has the new win, so the second tile's colour now differs from
		// the first.
		assertNotEquals(tilePixel(d, tiles, 0), tilePixel(d, tiles, 1));
		d.png("levels_hard");
		d.back();
		assertTrue(d.screen() instanceof SelectLevel);
	}

	@Test
	public void theLevelChoiceCountsEachNewDayOnce() {
		Driver d = new Driver();
		// The counter starts at 5, with the last run 24 hours ago.
		d.host().localStorage_setIntItem(GameServer.AppRunDaysCounterKey, 5);
		d.host().localStorage_setItem(GameServer.AppLastRunKey, JsonConverter.ToString(System.currentTimeMillis() - 86400000L));
		d.tap(d.button("Play"));
		d.back();
		d.tap(d.button("Play"));
		// Two visits give 6, not 7, because the first visit counts the new day and the second
		// finds it already counted.
		assertEquals(6, d.host().localStorage_getIntItem(GameServer.AppRunDaysCounterKey));
	}
}
