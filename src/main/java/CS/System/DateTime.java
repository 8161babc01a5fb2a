/*
 * Wraps a wall-clock millisecond timestamp; UtcNow is the only way to create one, since the
 * constructor is private.
 */
package CS.System;

/**
 * A point in time, in milliseconds since the epoch (UTC).
 */
public class DateTime {
	public final long millis;

	private DateTime(long millis) {
		this.millis = millis;
	}

	public static DateTime UtcNow() {
		return new DateTime(System.currentTimeMillis());
	}
}
