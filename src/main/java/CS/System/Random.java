/*
 * Supplies bounded random ints, each instance owning its own java.util.Random.
 */
package CS.System;

public class Random {
	private final java.util.Random random = new java.util.Random();

	/**
	 * A number from 0 up to, not including, maxValue.
	 */
	public int Next(int maxValue) {
		// Throws IllegalArgumentException when maxValue is zero or negative.
		return random.nextInt(maxValue);
	}
}
