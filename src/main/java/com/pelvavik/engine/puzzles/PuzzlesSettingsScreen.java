package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.VerticalScrollLayout;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

// SKELETON: to be written.
public class PuzzlesSettingsScreen extends PuzzleMenuScreen {
	public PuzzlesSettingsScreen(iScreenView screenView, iHost host, Object unused1, Object unused2,
			PuzzleGameHeader header, Class<?> languageScreen, boolean hasLanguage, String appName,
			boolean isPaidApp, boolean hasShowErrorOptions, boolean hasHighlightSelectedNumberOption,
			PuzzleGameID gameID, String[] diffNames, int[] totalLevels, ThemeBase theme) {
		super(screenView, host, header);
	}

	public void addGameSpecificSetting(int index, VerticalScrollLayout vsl) {
	}

	public void onWipeProgressPressed() {
	}
}
