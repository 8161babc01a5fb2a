/*
 * Exposes java.util.HashMap under C#-style method names, so ContainsKey and set behave exactly as
 * containsKey and put.
 */
package CS.System.Collections.Generic;

/**
 * A map with the C# member names the game calls; set(key, value) is the indexer.
 */
public class Dictionary<K, V> extends java.util.HashMap<K, V> {
	public boolean ContainsKey(K key) {
		return containsKey(key);
	}

	public void set(K key, V value) {
		put(key, value);
	}
}
