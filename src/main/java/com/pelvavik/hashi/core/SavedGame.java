/*
 * Extends the shared saved-game record with a level definition string and a list of int arrays.
 */
package com.pelvavik.hashi.core;

import CS.System.Collections.Generic.List;

import com.pelvavik.engine.puzzles.PuzzleSavedGame;

public class SavedGame extends PuzzleSavedGame {
    public String levelDef;

    public List<int[]> lines;
}
