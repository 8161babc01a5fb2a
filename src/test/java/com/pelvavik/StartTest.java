/*
 * Checks the app's start. MainActivity built directly, without Driver, stops before its content.
 * The rules screen scrolls by dragging on a short screen. Back from Rules returns to the menu, and
 * a second Back finishes the activity.
 */
package com.pelvavik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvavik.engine.MultylineText;
import com.pelvavik.hashi.R;
import com.pelvavik.hashi.core.MainMenu;
import com.pelvavik.hashi.core.Rules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
	@Test
	public void theDigestCheckStopsTheAppBeforeItsContent() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		// A missing screenView shows the start stopped before its content view was set.
		assertNull(activity.findViewById(R.id.screenView));
	}

	@Test
	@Config(qualifiers = "w440dp-h360dp-xhdpi")
	public void theRulesScrollByDragging() {
		// This test runs on a 360dp-high landscape screen instead of the class's portrait one.
		Driver d = new Driver();
		d.tap(d.button("Rules"));
		MultylineText text = d.find(MultylineText.class);
		d.draw();
		float top = text.screenY;
		d.drag(d.view.getWidth() / 2, d.view.getHeight() - 20, 20);
		d.draw();
		// The text's top must have moved up after the drag.
		assertTrue(text.screenY < top);
		d.png("rules_scrolled");
	}

	@Test
	public void theMainMenuOpensRulesAndBackLeavesTheApp() {
		Driver d = new Driver();
		assertTrue(d.screen() instanceof MainMenu);
		d.png("main_menu");
		d.tap(d.button("Rules"));
		assertTrue(d.screen() instanceof Rules);
		d.png("rules");
		d.back();
		assertTrue(d.screen() instanceof MainMenu);
		assertFalse(d.activity.isFinishing());
		// Back on the main menu finishes the activity rather than opening another screen.
		d.back();
		assertTrue(d.activity.isFinishing());
	}
}
