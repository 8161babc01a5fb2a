package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.Button;

// SKELETON: to be written.
public class BonusLevelsMenuButtonBase extends Button {
	public BonusLevelsMenuButtonBase(String caption) {
		super(caption);
	}

	public void setBonusAvailability(boolean isAvailable) {
	}
}
