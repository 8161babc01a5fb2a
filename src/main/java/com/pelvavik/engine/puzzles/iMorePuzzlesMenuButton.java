/*
 * Lets the main menu light a new-game badge on its More puzzles button.
 */
package com.pelvavik.engine.puzzles;

/**
 * The main menu's More puzzles button: it can show a badge for a game new to the user.
 */
public interface iMorePuzzlesMenuButton {
	void enableNewGameBadge();
}
