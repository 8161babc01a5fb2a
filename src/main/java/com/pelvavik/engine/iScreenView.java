/*
 * Implemented by ScreenView; CloseScreen on the last screen finishes the activity, and
 * ReloadScreen rebuilds the top screen.
 */
package com.pelvavik.engine;

/**
 * The view that shows the screens. Screens are opened from their class and kept on a stack.
 */
public interface iScreenView {
	void OpenScreen(Class<?> screenClass);

	void CloseScreen();

	void ReloadScreen();

	void invalidate();
}
