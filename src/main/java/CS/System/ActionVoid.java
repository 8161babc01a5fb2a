/*
 * Declares a no-argument callback; Button and MessageBox2 adapt it to their own click handlers.
 */
package CS.System;

/**
 * A callback without arguments.
 */
public interface ActionVoid {
	void Invoke();
}
