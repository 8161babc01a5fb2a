/*
 * Adds the bonus flag to the level grid; BonusLevelsScreen sets it and totalItems on each load,
 * before loading progress.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.iHost;

/**
 * The bonus tiles: index 0 is the tile that takes a new level, then the taken levels, newest
 * first (index k shows level totalItems - k - 1).
 */
public class BonusLevelsLayout extends PuzzleLevelsLayout {
	protected boolean isBonusAvailable;

	public BonusLevelsLayout(iHost host, String appName) {
		super(host, appName);
	}
}
