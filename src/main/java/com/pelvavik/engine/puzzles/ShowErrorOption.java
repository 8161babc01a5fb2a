/*
 * Lists the three choices for when rule errors show and turns a stored ordinal back into one of
 * them.
 */
package com.pelvavik.engine.puzzles;

/**
 * When the game shows rule errors; stored by its ordinal under "showErrorOption".
 */
public enum ShowErrorOption {
	Immediately, AtTheEnd, Never;

	public static ShowErrorOption fromOrdinal(int ordinal) {
		// Ordinals out of range, such as -1 or 3, fall back to Immediately; the stored value is
		// the ordinal, so reordering the constants changes what saved settings mean.
		return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : Immediately;
	}
}
