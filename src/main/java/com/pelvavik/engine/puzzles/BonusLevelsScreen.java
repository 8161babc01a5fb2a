package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

// SKELETON: to be written.
public class BonusLevelsScreen extends PuzzleMenuScreen {
	protected BonusLevelsLayout levels;

	public BonusLevelsScreen(iScreenView screenView, iHost host, PuzzleGameID gameID, Class<?> gameScreen,
			Object unused1, PuzzleGameHeader header, Object unused2, BonusLevelsLayout levels, String appName,
			boolean isPaidApp, ThemeBase theme) {
		super(screenView, host, header);
		this.levels = levels;
	}
}
