/*
 * Declares a generic single-argument callback, implementable by any lambda or method reference.
 */
package CS.System;

/**
 * A callback with one argument.
 */
public interface Action<T> {
	void Invoke(T arg);
}
