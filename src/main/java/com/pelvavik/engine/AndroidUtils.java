/*
 * C#-style string helpers on top of java.lang.String.
 */
package com.pelvavik.engine;

public class AndroidUtils {
	public static boolean IsNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static String Substring(String s, int start) {
		return s.substring(start);
	}

	/**
	 * As in C#, the second number is the length, not the end index.
	 */
	public static String Substring(String s, int start, int length) {
		// For example, ("puzzle", 1, 3) gives "uzz"; if start plus length runs past the end,
		// StringIndexOutOfBoundsException is thrown.
		return s.substring(start, start + length);
	}
}
