/*
 * Mutable font state whose size and colour are copied into a fresh Paint on every paint() call, so
 * changes apply from the next call on. A null typeface means Android's default. Instances are
 * shared by reference, which is why Button and Label restore the size after shrinking it.
 */
package com.pelvavik.engine;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A typeface with its own size (in the drawing units of the component) and colour.
 */
public class Font implements iFont {
	private final Typeface typeface;
	int size = 30;
	int color = Color.BLACK;

	public Font(Typeface typeface) {
		this.typeface = typeface;
	}

	@Override
	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public void setSize(int size) {
		this.size = size;
	}

	Paint paint() {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(size);
		p.setColor(color);
		return p;
	}
}
