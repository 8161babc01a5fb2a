package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.iHost;

// SKELETON: to be written.
public class BonusLevelsLayout extends PuzzleLevelsLayout {
	protected int totalItems;
	protected boolean isBonusAvailable;

	public BonusLevelsLayout(iHost host, String appName) {
		super(host, appName);
	}
}
