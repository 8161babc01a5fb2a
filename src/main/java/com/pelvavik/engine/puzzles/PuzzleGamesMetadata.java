package com.pelvavik.engine.puzzles;

/**
 * Holds what is known about the maker's puzzles.
 */
public class PuzzleGamesMetadata {
}
