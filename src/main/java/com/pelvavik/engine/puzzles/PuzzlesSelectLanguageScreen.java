package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

// SKELETON: to be written.
public class PuzzlesSelectLanguageScreen extends PuzzleMenuScreen {
	public PuzzlesSelectLanguageScreen(iScreenView screenView, iHost host, Object unused1, Object unused2,
			PuzzleGameHeader header, ThemeBase theme) {
		super(screenView, host, header);
	}
}
