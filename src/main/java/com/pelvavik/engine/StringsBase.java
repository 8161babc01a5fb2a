/*
 * Holds an Android string resource id, fixed at construction.
 */
package com.pelvavik.engine;

/**
 * A string resource, by its R.string id.
 */
public class StringsBase {
	public final int resId;

	public StringsBase(int resId) {
		this.resId = resId;
	}
}
