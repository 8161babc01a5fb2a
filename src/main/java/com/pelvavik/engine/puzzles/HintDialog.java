package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.MessageBox2;
import com.pelvavik.engine.iHost;

// SKELETON: to be written.
public class HintDialog extends MessageBox2 {
	public HintDialog(PuzzleGameScreen game, PuzzleGameHeader header, iHost host, int portraitWidth,
			int portraitHeight, int landscapeWidth, int landscapeHeight, String text, String option1, String option2) {
		super(text, null, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight, 420, 360, 420, 360);
	}
}
