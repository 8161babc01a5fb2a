/*
 * Exposes java.util.HashSet under C#-style names; ToArray needs the element class because generic
 * types are erased at runtime.
 */
package CS.System.Collections.Generic;

/**
 * A set with the C# member names the game calls.
 */
public class HashSet<T> extends java.util.HashSet<T> {
	public boolean Remove(T item) {
		return remove(item);
	}

	@SuppressWarnings("unchecked")
	public T[] ToArray(Class<T> type) {
		return toArray((T[]) java.lang.reflect.Array.newInstance(type, size()));
	}
}
