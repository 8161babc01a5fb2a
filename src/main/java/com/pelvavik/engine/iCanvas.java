/*
 * The drawing calls that components paint through. ScreenView hands each component one that wraps
 * the Android canvas, already translated and scaled, so coordinates are in the component's units.
 * Stroked shapes take a strokeWidth for the outline; the filled variants take none.
 */
package com.pelvavik.engine;

/**
 * Drawing in a component's own units. Ellipses take a centre and radii; rectangles and arcs a
 * top-left corner and a size.
 */
public interface iCanvas {
	void drawBitmap(Bitmap bitmap, float x, float y, float width, float height);

	void drawColor(int color);

	void drawElipse(float cx, float cy, float rx, float ry, int color, float strokeWidth);

	void drawFilledElipse(float cx, float cy, float rx, float ry, int color);

	void drawFilledArc(float x, float y, float width, float height, float startAngle, float sweepAngle, int color);

	void drawFilledRect(float x, float y, float width, float height, int color);

	void drawRect(float x, float y, float width, float height, int color, float strokeWidth);

	void drawLine(float x1, float y1, float x2, float y2, int color, float width);

	void drawRoundFilledRect(float x, float y, float width, float height, float rx, float ry, int color);

	void drawRoundRect(float x, float y, float width, float height, float rx, float ry, int color, float strokeWidth);

	void drawText(String text, float x, float y, iFont font, TextAlignment alignment, TextVerticalAlignment verticalAlignment, boolean antiAlias);

	void save();

	void restore();

	void scale(float sx, float sy);

	void translate(float dx, float dy);

	void rotate(float degrees);
}
