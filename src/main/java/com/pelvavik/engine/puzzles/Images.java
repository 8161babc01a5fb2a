/*
 * Image resource handles, one per drawable; the private constructor limits instances to the
 * constants declared here.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.ImagesBase;
import com.pelvavik.hashi.R;

/**
 * The puzzle engine's own images.
 */
public class Images extends ImagesBase {
	public static final Images attention_label = new Images(R.drawable.attention_label);

	private Images(int resId) {
		super(resId);
	}
}
