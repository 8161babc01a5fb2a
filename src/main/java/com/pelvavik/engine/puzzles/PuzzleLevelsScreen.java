package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

// SKELETON: to be written.
public class PuzzleLevelsScreen extends PuzzleMenuScreen {
	public PuzzleLevelsScreen(iScreenView screenView, iHost host, PuzzleGameID gameID, String[] diffNames,
			int[] totalLevels, Class<?> gameScreen, Object unused1, PuzzleGameHeader header, Object unused2,
			PuzzleLevelsLayout levels) {
		super(screenView, host, header);
	}
}
