/*
 * One shared Gson instance does all the JSON conversion; malformed input makes FromString throw
 * JsonSyntaxException, and null input returns null.
 */
package com.pelvavik.engine;

import com.google.gson.Gson;

public class JsonConverter {
	private static final Gson gson = new Gson();

	public static <T> T FromString(Class<T> type, String json) {
		return gson.fromJson(json, type);
	}

	public static String ToString(Object value) {
		return gson.toJson(value);
	}
}
