/*
 * Follows a bonus level from the main menu to a win. waitHttp lets the server's answers arrive,
 * Play opens the menu, and the test checks the bonus button's highlighted border. It then opens
 * the bonus list and a level from it, and solves that level by filling in the game's own solution
 * string.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvavik.engine.puzzles.BonusLevelsMenuButtonBase;
import com.pelvavik.engine.puzzles.PuzzleLevelsLayout;
import com.pelvavik.hashi.core.BonusLevels;
import com.pelvavik.hashi.core.Game;
import com.pelvavik.hashi.core.GameServer;
import com.pelvavik.hashi.core.Helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.BonusLevelData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BonusLevelsTest extends WithServer {
	@Test
	public void aTakenBonusLevelPlaysThroughTheGameAndItsSolutionWins() {
		Driver d = new Driver();
		d.waitHttp();
		d.tap(d.button("Play"));
		BonusLevelsMenuButtonBase bonus = d.find(BonusLevelsMenuButtonBase.class);
		// The highlighted border, on the button's left edge.
		assertEquals(GameServer.theme.ACTIVE_BONUS_MENU_BUTTON_BORDER_COLOR, d.draw().getPixel(
				(int) (bonus.screenX + 2 * bonus.screenScale), (int) (bonus.screenY + 30 * bonus.screenScale)));
		d.tap(bonus);
		assertTrue(d.screen() instanceof BonusLevels);
		PuzzleLevelsLayout tiles = d.find(PuzzleLevelsLayout.class);
		// Tiles are 157 units wide: this tap hits the first tile's centre at x 78, the next one
		// hits the second tile at x 235, and that tap opens the game.
		d.tap(tiles, 157 / 2, 45);
		d.png("bonus_levels");
		d.tap(tiles, 157 + 157 / 2, 45);
		assertTrue(d.screen() instanceof Game);
		Game game = (Game) d.screen();
		// The opened game must hold the first level of BonusLevelData's first group, unpacked.
		assertEquals(Helpers.UnpackLevel(BonusLevelData.LEVELS[0][0]), game.levelDefinition);
		// Filling the whole solution must leave the game won.
		game.FillField(game.solutionString);
		assertTrue(game.isPlayerWon());
		d.png("bonus_game_solved");
	}
}
