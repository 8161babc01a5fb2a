/*
 * Font settings a component can change. MultylineText sets the colour just before drawing and the
 * size at construction, 28 by default.
 */
package com.pelvavik.engine;

public interface iFont {
	void setColor(int color);

	void setSize(int size);
}
