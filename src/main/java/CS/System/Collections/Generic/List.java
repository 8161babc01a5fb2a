/*
 * Exposes ArrayList under C#-style names, each forwarding to the matching ArrayList method.
 */
package CS.System.Collections.Generic;

import java.util.ArrayList;

/**
 * A list with the C# member names the game calls.
 */
public class List<T> extends ArrayList<T> {
	public void Add(T item) {
		add(item);
	}

	/**
	 * T erases to Object, so this calls remove(Object) and drops the first equal element, even
	 * when T is Integer.
	 */
	public boolean Remove(T item) {
		return remove(item);
	}

	/**
	 * Reflection builds an array of the exact element class, sized to the list, which toArray then
	 * fills.
	 */
	@SuppressWarnings("unchecked")
	public T[] ToArray(Class<T> type) {
		return toArray((T[]) java.lang.reflect.Array.newInstance(type, size()));
	}
}
