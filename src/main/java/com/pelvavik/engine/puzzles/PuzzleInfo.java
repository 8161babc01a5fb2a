/*
 * One entry of the server's puzzle list; the JSON key "package" fills packageName, as package is a
 * Java keyword.
 */
package com.pelvavik.engine.puzzles;

import com.google.gson.annotations.SerializedName;

/**
 * One of the maker's puzzles, as the server lists it.
 */
public class PuzzleInfo {
	@SerializedName("package")
	public String packageName;
	public String title;
}
