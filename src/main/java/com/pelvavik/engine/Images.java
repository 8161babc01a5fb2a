/*
 * Holds the engine's predefined image handles as constants; the private constructor stops any
 * others being created.
 */
package com.pelvavik.engine;

import com.pelvavik.hashi.R;

/**
 * The engine's own images.
 */
public class Images extends ImagesBase {
	public static final Images ad_label = new Images(R.drawable.ad_label);

	private Images(int resId) {
		super(resId);
	}
}
