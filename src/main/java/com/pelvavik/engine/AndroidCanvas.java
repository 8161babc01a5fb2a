/*
 * Adapts the engine's iCanvas drawing calls onto an android.graphics.Canvas. Shapes come as a
 * top-left corner with a width and height, or as a centre with radii, and are converted to the
 * left, top, right and bottom edges Android expects. Every call builds a fresh Paint through fill
 * or stroke, so no paint state carries over between calls. save, restore, scale, translate and
 * rotate pass straight through, which is what lets components draw in their own units.
 */
package com.pelvavik.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * iCanvas on Android's Canvas.
 */
public class AndroidCanvas implements iCanvas {
	private final Canvas canvas;

	public AndroidCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Anti-aliased paint in Paint's default FILL style, so shapes drawn with it are solid.
	 */
	private static Paint fill(int color) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		return p;
	}

	/**
	 * Starts from the fill paint and switches it to STROKE, so only an outline of the given width
	 * is drawn.
	 */
	private static Paint stroke(int color, float width) {
		Paint p = fill(color);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(width);
		return p;
	}

	@Override
	public void drawBitmap(Bitmap bitmap, float x, float y, float width, float height) {
		// A null wrapper or a null decoded bitmap is skipped silently. The null source rectangle
		// draws the whole image scaled into the destination, with bitmap filtering for smoother
		// scaling.
		if (bitmap != null && bitmap.bitmap != null)
			canvas.drawBitmap(bitmap.bitmap, null, new RectF(x, y, x + width, y + height), new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	@Override
	public void drawColor(int color) {
		canvas.drawColor(color);
	}

	@Override
	public void drawElipse(float cx, float cy, float rx, float ry, int color, float strokeWidth) {
		// The centre and radii become a bounding box; for example, centre (50,40) with radii 10
		// and 5 gives 40,35,60,45.
		canvas.drawOval(cx - rx, cy - ry, cx + rx, cy + ry, stroke(color, strokeWidth));
	}

	@Override
	public void drawFilledElipse(float cx, float cy, float rx, float ry, int color) {
		canvas.drawOval(cx - rx, cy - ry, cx + rx, cy + ry, fill(color));
	}

	@Override
	public void drawFilledArc(float x, float y, float width, float height, float startAngle, float sweepAngle, int color) {
		// useCenter true draws a pie slice back to the centre; Android measures the angles in
		// degrees, clockwise from the positive x axis.
		canvas.drawArc(x, y, x + width, y + height, startAngle, sweepAngle, true, fill(color));
	}

	@Override
	public void drawFilledRect(float x, float y, float width, float height, int color) {
		canvas.drawRect(x, y, x + width, y + height, fill(color));
	}

	@Override
	public void drawRect(float x, float y, float width, float height, int color, float strokeWidth) {
		canvas.drawRect(x, y, x + width, y + height, stroke(color, strokeWidth));
	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2, int color, float width) {
		canvas.drawLine(x1, y1, x2, y2, stroke(color, width));
	}

	@Override
	public void drawRoundFilledRect(float x, float y, float width, float height, float rx, float ry, int color) {
		canvas.drawRoundRect(x, y, x + width, y + height, rx, ry, fill(color));
	}

	@Override
	public void drawRoundRect(float x, float y, float width, float height, float rx, float ry, int color, float strokeWidth) {
		canvas.drawRoundRect(x, y, x + width, y + height, rx, ry, stroke(color, strokeWidth));
	}

	@Override
	public void drawText(String text, float x, float y, iFont font, TextAlignment alignment, TextVerticalAlignment verticalAlignment, boolean antiAlias) {
		// Any iFont other than the engine Font throws ClassCastException; paint() returns a new
		// Paint, so the changes below don't touch the font.
		Paint p = ((Font) font).paint();
		p.setAntiAlias(antiAlias);
		// Every alignment other than CENTER falls back to LEFT.
		p.setTextAlign(alignment == TextAlignment.CENTER ? Paint.Align.CENTER : Paint.Align.LEFT);
		Paint.FontMetrics m = p.getFontMetrics();
		// Android draws text on its baseline, with a negative ascent and a positive descent, so y
		// is shifted to put the middle, bottom or top of the text at y. For example, with ascent
		// -28 and descent 8, CENTER adds 10, BOTTOM subtracts 8, and any other value adds 28.
		if (verticalAlignment == TextVerticalAlignment.CENTER)
			y -= (m.ascent + m.descent) / 2;
		else if (verticalAlignment == TextVerticalAlignment.BOTTOM)
			y -= m.descent;
		else
			y -= m.ascent;
		canvas.drawText(text, x, y, p);
	}

	@Override
	public void save() {
		canvas.save();
	}

	@Override
	public void restore() {
		canvas.restore();
	}

	@Override
	public void scale(float sx, float sy) {
		canvas.scale(sx, sy);
	}

	@Override
	public void translate(float dx, float dy) {
		canvas.translate(dx, dy);
	}

	@Override
	public void rotate(float degrees) {
		canvas.rotate(degrees);
	}
}
