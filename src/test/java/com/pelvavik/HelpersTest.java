/*
 * Checks that level and solution strings come back unchanged through Helpers' packing and
 * unpacking, and that packing a solution with a character it cannot encode throws.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.pelvavik.hashi.core.Helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpersTest {
	@Test
	public void levelsAndSolutionsPackAndUnpackToThemselves() {
		// A 3x2 grid: size, then its cells; the first cell is 0, which packs as the lowest digit.
		String level = "32" + "03A108";
		// UnpackLevel takes Base64 text, so the packed bytes are encoded before they go back in.
		assertEquals(level, Helpers.UnpackLevel(Base64.getEncoder().encodeToString(Helpers.PackLevel(level))));
		String solution = "00102" + "A0A12";
		// UnpackSolution is given the original character count, here 10.
		assertEquals(solution, Helpers.UnpackSolution(solution.length(), Helpers.PackSolution(solution)));
	}

	@Test
	public void aSolutionCharacterOutsideTheTableIsRefused() {
		assertThrows(RuntimeException.class, () -> Helpers.PackSolution("00192"));
	}
}
