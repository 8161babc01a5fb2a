/*
 * Holds an immutable record of a neighbouring island's cell coordinates and whether it is
 * complete.
 */
package com.pelvavik.hashi.core;

/**
 * The nearest island in one direction, and whether it already has all its bridges.
 */
class Neighbour {
	public final int x;
	public final int y;
	public final boolean isComplete;

	public Neighbour(int x, int y, boolean isComplete) {
		this.x = x;
		this.y = y;
		this.isComplete = isComplete;
	}
}
