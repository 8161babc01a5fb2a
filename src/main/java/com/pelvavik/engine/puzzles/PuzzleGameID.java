/*
 * Identifies the game to the PuzzleHelpers calls; Hashi is its only value.
 */
package com.pelvavik.engine.puzzles;

public enum PuzzleGameID {
	Hashi
}
