/*
 * Picks Russian under Settings, Language and checks three things: the choice is stored under
 * languagePref, the activity finishes, and MainActivity is started again. A second Driver then
 * shows the menu and the language screen in Russian.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvavik.hashi.core.SelectLanguageScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LanguageTest {
	@Test
	public void choosingRussianStoresItAndRestartsInRussian() {
		Driver d = new Driver();
		d.tap(d.button("Settings"));
		d.tap(d.button("Language"));
		assertTrue(d.screen() instanceof SelectLanguageScreen);
		d.png("language");
		d.tap(d.button("Русский"));
		assertEquals("ru", d.activity.localStorage_getStringItem("languagePref"));
		assertTrue(d.activity.isFinishing());
		Intent restart = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

		// A new Driver builds a fresh activity, which reads the stored language.
		Driver restarted = new Driver();
		// d.button throws when the label is missing, so this line alone checks the Russian menu.
		restarted.button("Играть");
		restarted.png("menu_ru");
		restarted.tap(restarted.button("Настройки"));
		restarted.tap(restarted.button("Язык"));
		restarted.png("language_ru");
	}
}
