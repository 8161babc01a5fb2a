/*
 * Opens every level of all six difficulties by setting currentDiffIdx and currentGameIdx and then
 * opening Game. It fills the field with the level's own solution string and checks that this wins,
 * while the same solution with one bridge less does not.
 */
package com.pelvavik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvavik.hashi.core.Game;
import com.pelvavik.hashi.core.Helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Every shipped level is won by its own solution under Game's rules, and not with a bridge less. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelDataTest {
	@Test
	public void everyLevelIsSolvedByItsSolutionAndNotWithABridgeLess() {
		Driver d = new Driver();
		for (int diff = 0; diff < 6; diff++) {
			for (int level = 0; level < Helpers.TotalLevels[diff]; level++) {
				// The indices are set first because Game opens whichever level they point at.
				d.host().localStorage_setIntItem("currentDiffIdx", diff);
				d.host().localStorage_setIntItem("currentGameIdx", level);
				d.view.OpenScreen(Game.class);
				Game game = (Game) d.screen();
				String name = "difficulty " + (diff + 1) + " level " + (level + 1);
				String solution = game.solutionString;
				game.FillField(solution);
				assertTrue(name, game.isPlayerWon());
				// One bridge less: the first pair's count goes down by one.
				game.FillField(solution.charAt(4) == '2' ? solution.substring(0, 4) + "1" + solution.substring(5) : solution.substring(5));
				assertFalse(name, game.isPlayerWon());
				d.host().CloseActivity();
			}
		}
	}
}
