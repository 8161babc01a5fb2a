/*
 * Shows the tile grid for the difficulty whose index is stored under "currentDiffIdx", rereading
 * that index, the tile count and the progress in onLoad on each showing. A picked tile's index is
 * stored under "currentGameIdx" before the game screen opens.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

/**
 * The levels of the difficulty stored under "currentDiffIdx" as tiles under the header. Each
 * time it is shown it reads the progress afresh; a tile stores "currentGameIdx" and opens the
 * game.
 */
public class PuzzleLevelsScreen extends PuzzleMenuScreen {
	private final PuzzleGameID gameID;
	private final String[] diffNames;
	private final int[] totalLevels;
	private final PuzzleLevelsLayout levels;

	public PuzzleLevelsScreen(iScreenView screenView, iHost host, PuzzleGameID gameID, String[] diffNames,
			int[] totalLevels, Class<?> gameScreen, Object unused1, PuzzleGameHeader header, Object unused2,
			PuzzleLevelsLayout levels) {
		super(screenView, host, header);
		this.gameID = gameID;
		this.diffNames = diffNames;
		this.totalLevels = totalLevels;
		this.levels = levels;
		// The scroll area starts at the header's height, so tiles never sit under the header.
		levels.placeIn(addScrollLayout(HEADER_HEIGHT), index -> {
			host.localStorage_setIntItem("currentGameIdx", index);
			screenView.OpenScreen(gameScreen);
		});
	}

	@Override
	public void onLoad() {
		int diffIdx = host.localStorage_getIntItem("currentDiffIdx");
		// diffIdx indexes totalLevels and diffNames in parallel, and totalItems must be set before
		// loadProgress uses it as the count.
		levels.totalItems = totalLevels[diffIdx];
		levels.loadProgress(host, gameID, diffNames[diffIdx], levels.totalItems);
	}
}
