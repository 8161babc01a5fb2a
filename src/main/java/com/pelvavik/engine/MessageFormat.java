/*
 * Fills numbered placeholders by plain text replacement, one argument index at a time, in order.
 */
package com.pelvavik.engine;

/**
 * C#-style formatting: {0}, {1}... are replaced by the arguments.
 */
public class MessageFormat {
	public static String Format(String format, Object... args) {
		for (int i = 0; i < args.length; i++) {
			format = format.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return format;
	}
}
