/*
 * Base of a level's saved state, written as JSON by PuzzleHelpers.SaveGame; game classes extend it
 * with their own fields.
 */
package com.pelvavik.engine.puzzles;

import java.util.Stack;

/**
 * What every saved puzzle keeps; a game adds its own fields.
 */
public class PuzzleSavedGame {
	public int[] clicks;
	public int playedSeconds;
	public Stack<Long> undo;
	public String solution;
	public boolean isCheater;
	public int hints;
}
