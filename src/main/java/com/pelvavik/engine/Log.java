/*
 * Writes debug lines to logcat under one fixed tag, so they can be filtered together.
 */
package com.pelvavik.engine;

public class Log {
	public static void DebugLine(String line) {
		android.util.Log.d("Hashi", line);
	}
}
