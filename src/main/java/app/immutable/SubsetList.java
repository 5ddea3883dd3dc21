/*
 * List view over every second slot of a flat array, starting at offset; it serves as the key list
 * of an immutable map.
 */
package app.immutable;

import checks.IndexChecks;

import java.util.Objects;

public final class SubsetList extends ImmutableList {
	public final transient Object[] entries;
	public final transient int offset;
	public final transient int size;

	public SubsetList(Object[] entryArray, int offset, int size) {
		super();
		this.entries = entryArray;
		this.offset = offset;
		this.size = size;
	}

	@Override
	public final Object get(int index) {
		IndexChecks.checkElementIndex(index, this.size);
		// For offset 1 and index 3 this reads entries[7]; a null slot throws.
		Object obj = this.entries[(index * 2) + this.offset];
		Objects.requireNonNull(obj);
		return obj;
	}

	@Override
	public final int size() {
		return this.size;
	}
}
