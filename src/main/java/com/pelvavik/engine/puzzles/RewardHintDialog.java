package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.iHost;

// SKELETON: to be written.
public class RewardHintDialog extends HintDialog {
	public RewardHintDialog(PuzzleGameScreen game, PuzzleGameHeader header, iHost host, int portraitWidth,
			int portraitHeight, int landscapeWidth, int landscapeHeight, String text, String option1, String option2) {
		super(game, header, host, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight, text, option1, option2);
	}
}
