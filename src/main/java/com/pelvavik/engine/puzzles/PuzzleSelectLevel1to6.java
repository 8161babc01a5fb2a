package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.Button;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

// SKELETON: to be written.
public class PuzzleSelectLevel1to6 extends PuzzleMenuScreen {
	public PuzzleSelectLevel1to6(iScreenView screenView, iHost host, Class<?> levelsScreen, Class<?> bonusLevelsScreen,
			Object unused1, Object unused2, Button diff1, Button diff2, Button diff3, Button diff4, Button diff5,
			Button diff6, BonusLevelsMenuButtonBase bonusButton, PuzzleGameHeader header, String lastRunKey,
			String runDaysCounterKey, String appName, PuzzleGameID gameID, boolean isPaidApp, ThemeBase theme) {
		super(screenView, host, header);
	}
}
