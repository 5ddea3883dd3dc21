/*
 * List view that turns each key/value pair of an ImmutableMapEntrySet's array into an immutable
 * Map.Entry on every get.
 */
package app.immutable;

import checks.IndexChecks;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryList extends ImmutableList {
	public final ImmutableMapEntrySet map;

	public MapEntryList(ImmutableMapEntrySet entrySet) {
		super();
		this.map = entrySet;
	}

	@Override
	public final Object get(int index) {
		ImmutableMapEntrySet map = this.map;
		IndexChecks.checkElementIndex(index, map.size);
		// For index 2 with keyOffset 0, pairStart is 4, so the key is entries[4] and the value
		// entries[5]; a null in either slot throws.
		int pairStart = index * 2;
		int keyOffset = map.keyOffset;
		Object[] entries = map.entries;
		// Keys and values alternate in the array; the value sits beside its key.
		Object key = entries[pairStart + keyOffset];
		Objects.requireNonNull(key);
		Object value = entries[pairStart + (keyOffset ^ 1)];
		Objects.requireNonNull(value);
		return new AbstractMap.SimpleImmutableEntry<>(key, value);
	}

	@Override
	public final int size() {
		return this.map.size;
	}
}
