/*
 * Holds a screen's root components and the lifecycle hooks that subclasses override. ScreenView
 * calls the hooks as screens open, close, resize, pause and resume. By default back leaves the
 * activity.
 */
package com.pelvavik.engine;

import java.util.ArrayList;

/**
 * One screen of the game. Its components are laid out over the whole view, in pixels.
 */
public class Screen {
	protected final iScreenView screenView;
	protected final iHost host;
	/**
	 * Package-private so ScreenView can walk the roots directly; getChildren hands out this same
	 * list, so changes through it change the screen.
	 */
	final ArrayList<Component> children = new ArrayList<>();

	public Screen(iScreenView screenView, iHost host) {
		this.screenView = screenView;
		this.host = host;
	}

	public void AddChild(Component child) {
		children.add(child);
	}

	public java.util.List<Component> getChildren() {
		return children;
	}

	/** Called each time the screen is shown: when opened and when the screen above it closes. */
	public void onLoad() {
	}

	public void onBackPressed() {
		host.CloseActivity();
	}

	public void onSizeChanged(int w, int h) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/** Called once when the screen leaves the stack. */
	public void onClose() {
	}

	public void invalidate() {
		screenView.invalidate();
	}
}
