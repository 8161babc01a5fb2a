/*
 * Names a font asset file; AppResources loads the typeface once and caches it by that name.
 */
package com.pelvavik.engine;

/**
 * A font, by its asset file name.
 */
public class FontsBase {
	public final String asset;

	public FontsBase(String asset) {
		this.asset = asset;
	}
}
