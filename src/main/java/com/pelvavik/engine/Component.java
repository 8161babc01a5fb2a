/*
 * Base of the engine's UI tree: each node keeps optional anchors per orientation, computes its box
 * inside its parent, and records where that box lands in view pixels. layoutRoot starts at a
 * screen-level component. layout resolves x, y, w and h from the anchors, then position turns them
 * into screen coordinates by multiplying scales down the tree, recursing through layoutChildren.
 * Subclasses hook in by overriding Draw, the touch methods, measureHeight, contentScale and
 * contentOffsetY. contains tests a view pixel against the recorded screen box.
 */
package com.pelvavik.engine;

import java.util.ArrayList;

/**
 * A rectangle on the screen, anchored in its parent's units by left, top, right, bottom, width
 * and height. An anchor may differ in portrait (index 0) and landscape (index 1). Children are
 * laid out inside it; touches arrive in its own units.
 */
public class Component {
	/**
	 * Index 0 is portrait and 1 landscape; null means unset, and layout then stretches or centres
	 * along that axis.
	 */
	private final Integer[] left = new Integer[2], top = new Integer[2], right = new Integer[2],
			bottom = new Integer[2], width = new Integer[2], height = new Integer[2];
	/**
	 * Starts with the default typeface at size 30 until a subclass or setFont replaces it.
	 */
	protected iFont font = new Font(null);
	protected final ArrayList<Component> children = new ArrayList<>();
	Component parent;
	private boolean visible = true;
	/**
	 * A colour of 0 is fully transparent, so no background shows unless one is set.
	 */
	private int backgroundColor = 0;

	/** Layout result in the parent's units. */
	float x, y, w, h;
	/** Where this component's origin is in view pixels, and how many pixels make one unit. */
	public float screenX, screenY, screenScale = 1;

	/**
	 * These set an anchor for both orientations; null clears it.
	 */
	public void setLeft(Integer v) { left[0] = left[1] = v; }
	public void setTop(Integer v) { top[0] = top[1] = v; }
	public void setRight(Integer v) { right[0] = right[1] = v; }
	public void setBottom(Integer v) { bottom[0] = bottom[1] = v; }
	public void setWidth(Integer v) { width[0] = width[1] = v; }
	public void setHeight(Integer v) { height[0] = height[1] = v; }

	/** Anchors that differ in portrait and in landscape. */
	public void setLeft(int portrait, int landscape) { left[0] = portrait; left[1] = landscape; }
	public void setTop(int portrait, int landscape) { top[0] = portrait; top[1] = landscape; }
	public void setRight(int portrait, int landscape) { right[0] = portrait; right[1] = landscape; }
	public void setBottom(int portrait, int landscape) { bottom[0] = portrait; bottom[1] = landscape; }

	public void setSize(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
		width[0] = portraitWidth;
		height[0] = portraitHeight;
		width[1] = landscapeWidth;
		height[1] = landscapeHeight;
	}

	/**
	 * Only stored; the layout code here ignores it.
	 */
	public void setVisibility(boolean visible) { this.visible = visible; }
	public boolean isVisible() { return visible; }
	public void setBackgroundColor(int color) { backgroundColor = color; }
	int getBackgroundColor() { return backgroundColor; }

	/**
	 * Sets the parent link but leaves the child in any earlier parent's list.
	 */
	public void AddChild(Component child) {
		child.parent = this;
		children.add(child);
	}

	public void InsertChild(int index, Component child) {
		child.parent = this;
		children.add(index, child);
	}

	public java.util.List<Component> getChildren() {
		return children;
	}

	/**
	 * Both ignore the orientation and return the last layout result, so they are only right after
	 * layout has run for the current orientation.
	 */
	public float getComputedWidth(boolean isLandscape) { return w; }
	public float getComputedHeight(boolean isLandscape) { return h; }

	/** Draws the component in its own units; the background is already filled. */
	public void Draw(iCanvas canvas, boolean isLandscape) {
	}

	public void onTouchStart(boolean isLandscape, float x, float y) {
	}

	public void onTouchMove(boolean isLandscape, float x, float y) {
	}

	public void onTouchEnd(boolean isLandscape, float x, float y) {
	}

	/** The touch went to a scrolling parent instead. */
	public void onTouchCancel() {
	}

	/** Whether a touch on it stops here: it does when its class handles touches. */
	protected boolean isTouchable() {
		try {
			// getMethod finds the most-derived public declaration, so this is true once any
			// subclass overrides onTouchStart; Button does and is touchable, Label does not.
			return getClass().getMethod("onTouchStart", boolean.class, float.class, float.class).getDeclaringClass() != Component.class;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/** A modal component takes every touch while it is visible. */
	protected boolean isModal() { return false; }

	/** Height from the content at the given width, or -1 to fill the parent. */
	protected float measureHeight(float width, boolean isLandscape) { return -1; }

	/** Content units per unit of this component's own size; a design panel scales its children. */
	protected float contentScale(boolean isLandscape) { return 1; }

	/** Where the children's origin is, in own units (a scrolled layout moves it). */
	protected float contentOffsetY() { return 0; }

	void layout(float pw, float ph, boolean land) {
		int o = land ? 1 : 0;
		// Unset left or right counts as 0. Width wins if it is set, otherwise the component fills
		// between the margins; x takes left if set, else aligns to the right, else centres. For
		// example, pw 400, right 20, width 100 and no left give x = 400-20-100 = 280.
		float l = left[o] != null ? left[o] : 0, r = right[o] != null ? right[o] : 0;
		w = width[o] != null ? width[o] : pw - l - r;
		x = left[o] != null ? l : right[o] != null ? pw - r - w : (pw - w) / 2;
		float t = top[o] != null ? top[o] : 0, b = bottom[o] != null ? bottom[o] : 0;
		// measureHeight is always called, but its value is used only when height is unset and it
		// returns 0 or more; -1 falls through to filling between top and bottom.
		float m = measureHeight(w, land);
		h = height[o] != null ? height[o] : m >= 0 ? m : ph - t - b;
		// Same rule as x; for example, ph 600, bottom 20, height 60 and no top give y = 520.
		y = top[o] != null ? t : bottom[o] != null ? ph - b - h : (ph - h) / 2;
	}

	/** Lays out a screen-level component over the whole view, in pixels. */
	static void layoutRoot(Component c, float viewWidth, float viewHeight, boolean land) {
		// The root's parent is the view itself, so its units are pixels and its scale is 1.
		c.layout(viewWidth, viewHeight, land);
		c.screenScale = 1;
		c.screenX = c.x;
		c.screenY = c.y;
		c.layoutChildren(land);
	}

	void layoutChildren(boolean land) {
		// Children see the parent's size divided by the content scale, so with scale 2 an 800x600
		// parent offers 400x300 units.
		float s = contentScale(land);
		for (Component c : children) {
			c.layout(w / s, h / s, land);
			c.position(this, s, land);
		}
	}

	void position(Component p, float s, boolean land) {
		// Scales multiply down the tree. For example, a parent at screenX 10 and screenScale 1
		// with content scale 2 puts a child at x 30 at screenX 10 + 30*2 = 70.
		screenScale = p.screenScale * s;
		screenX = p.screenX + x * screenScale;
		// The parent's content offset is subtracted before scaling, moving every child up by the
		// scrolled amount.
		screenY = p.screenY + (y - p.contentOffsetY()) * screenScale;
		layoutChildren(land);
	}

	boolean contains(float px, float py) {
		// A half-open test in view pixels: the left and top edges count and the right and bottom
		// edges do not; visibility is not checked.
		return px >= screenX && py >= screenY && px < screenX + w * screenScale && py < screenY + h * screenScale;
	}
}
