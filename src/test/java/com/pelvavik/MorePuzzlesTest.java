/*
 * Checks that the More puzzles list leaves out this game and opens the store page of a listed one.
 * It also checks that after the list has been seen, the menu is rebuilt without its badge.
 * badgePixel samples 8 units in from the button's top right corner.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvavik.engine.Button;
import com.pelvavik.engine.Screen;
import com.pelvavik.hashi.core.MorePuzzles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MorePuzzlesTest extends WithServer {
	/** The top right corner of the More puzzles button, where its badge goes. */
	private static int badgePixel(Driver d) {
		Button b = d.button("More puzzles");
		return d.draw().getPixel((int) (b.screenX + (b.getComputedWidth(false) - 8) * b.screenScale),
				(int) (b.screenY + 8 * b.screenScale));
	}

	@Test
	public void theListOpensStorePagesAndSeeingItClearsTheBadge() {
		Driver d = new Driver();
		// The badge depends on server data, so HTTP work is allowed to finish first.
		d.waitHttp();
		int withBadge = badgePixel(d);
		Screen menu = d.screen();
		d.tap(d.button("More puzzles"));
		assertTrue(d.screen() instanceof MorePuzzles);
		d.waitHttp();
		d.png("more_puzzles");
		// The list has no entry for this game itself.
		assertThrows(AssertionError.class, () -> d.button("Hashi"));
		d.tap(d.button("Sudoku"));
		Intent store = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.pelvavik.sudoku", store.getDataString());

		d.back();
		d.waitHttp();
		// Back gives a new menu screen rather than the old one, and its badge pixel has changed.
		assertNotSame(menu, d.screen());
		assertNotEquals(withBadge, badgePixel(d));
	}
}
