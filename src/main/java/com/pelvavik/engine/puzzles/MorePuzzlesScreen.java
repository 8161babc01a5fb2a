package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

// SKELETON: to be written.
public class MorePuzzlesScreen extends PuzzleMenuScreen {
	public MorePuzzlesScreen(iScreenView screenView, iHost host, Object unused1, Object unused2,
			PuzzleGameHeader header, String text, int textColor, int itemBorderColor, String ownPackage) {
		super(screenView, host, header);
	}
}
