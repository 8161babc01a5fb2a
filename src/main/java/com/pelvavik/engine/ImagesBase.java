/*
 * Identifies a drawable by its id; AppResources decodes it once and caches it per id.
 */
package com.pelvavik.engine;

/**
 * An image resource, by its R.drawable id.
 */
public class ImagesBase {
	public final int resId;

	public ImagesBase(int resId) {
		this.resId = resId;
	}
}
