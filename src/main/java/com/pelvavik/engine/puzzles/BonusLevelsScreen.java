/*
 * Shows the bonus tiles in a scroll area below the header and handles taps on them. Tile 0 tries
 * to take a new level and reloads the tiles on success. Any other tile stores the difficulty and
 * level to play, then opens the game screen. onLoad recomputes the tile count from the levels
 * taken so far.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

/**
 * The bonus levels the player has taken, under the header. The first tile takes the next level
 * the server offers; a level tile opens the game with difficulty 6 and the level's index.
 */
public class BonusLevelsScreen extends PuzzleMenuScreen {
	private static final int BONUS_DIFF_IDX = 6;
	protected BonusLevelsLayout levels;
	private final PuzzleGameID gameID;
	private final String appName;

	public BonusLevelsScreen(iScreenView screenView, iHost host, PuzzleGameID gameID, Class<?> gameScreen,
			Object unused1, PuzzleGameHeader header, Object unused2, BonusLevelsLayout levels, String appName,
			boolean isPaidApp, ThemeBase theme) {
		super(screenView, host, header);
		this.levels = levels;
		this.gameID = gameID;
		this.appName = appName;
		levels.placeIn(addScrollLayout(HEADER_HEIGHT), index -> {
			if (index == 0) {
				if (PuzzleHelpers.TakeBonusLevel(host, appName))
					onLoad();
				return;
			}
			host.localStorage_setIntItem("currentDiffIdx", BONUS_DIFF_IDX);
			// Turns tile order back into a level index: with 4 levels taken, totalItems is 5, so
			// tile 1 opens level 3, the newest, and tile 4 opens level 0.
			host.localStorage_setIntItem("currentGameIdx", levels.totalItems - index - 1);
			screenView.OpenScreen(gameScreen);
		});
	}

	@Override
	public void onLoad() {
		int taken = PuzzleHelpers.GetTakenBonusLevels(host, appName).size();
		// One extra tile for the take-a-level tile at index 0.
		levels.totalItems = taken + 1;
		levels.isBonusAvailable = PuzzleHelpers.IsBonusAvailable(host, appName);
		levels.loadProgress(host, gameID, PuzzleHelpers.BonusDiff, taken);
	}
}
