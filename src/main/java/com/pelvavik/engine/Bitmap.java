/*
 * Holds an Android bitmap for the engine; the reference may be null, and drawBitmap then skips it.
 */
package com.pelvavik.engine;

/**
 * An image loaded from the app's resources.
 */
public class Bitmap {
	public final android.graphics.Bitmap bitmap;

	public Bitmap(android.graphics.Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
