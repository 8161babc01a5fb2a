/*
 * Vertical text anchor for drawText; MultylineText always passes TOP, with y at each line's top.
 */
package com.pelvavik.engine;

public enum TextVerticalAlignment {
	TOP, CENTER, BOTTOM
}
