/*
 * Lays its children out one below another at its own width. It then clamps the scroll offset to
 * the new content height and positions the children, shifted by the offset through contentOffsetY.
 */
package com.pelvavik.engine;

/**
 * Stacks its children from top to bottom and scrolls them by dragging.
 */
public class VerticalScrollLayout extends Component {
	private float scrollY = 0, contentHeight = 0;

	@Override
	void layoutChildren(boolean land) {
		float cursor = 0;
		for (Component c : children) {
			c.layout(w, h, land);
			c.y = cursor;
			cursor += c.h;
		}
		contentHeight = cursor;
		// Re-clamps after the content shrinks; example: content 900 and h 600 allow offsets 0 to
		// 300.
		scrollBy(0);
		for (Component c : children)
			c.position(this, 1, land);
	}

	/** A touch that no child takes can still drag the list. */
	@Override
	protected boolean isTouchable() {
		return true;
	}

	@Override
	protected float contentOffsetY() {
		return scrollY;
	}

	/** Moves the content up by dy units, within its bounds. */
	void scrollBy(float dy) {
		// When the content is shorter than h, the upper bound goes negative and max pins scrollY
		// to 0.
		scrollY = java.lang.Math.max(0, java.lang.Math.min(scrollY + dy, contentHeight - h));
	}
}
