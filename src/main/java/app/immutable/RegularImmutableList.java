/*
 * Immutable list backed by an array prefix: only the first length slots count, and the array
 * itself is exposed through internalArray with offset 0.
 */
package app.immutable;

import checks.IndexChecks;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {

	/**
	 * Shared empty instance with a zero-length array.
	 */
	public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
	public final transient Object[] elements;
	public final transient int length;

	public RegularImmutableList(Object[] objArr, int integer) {
		super();
		this.elements = objArr;
		this.length = integer;
	}

	@Override
	public final int copyIntoArray(Object[] objArr) {
		Object[] objArr2 = this.elements;
		int integer = this.length;
		// The target must hold at least length slots from index 0; the return value is how many
		// were written.
		System.arraycopy(objArr2, 0, objArr, 0, integer);
		return integer;
	}

	@Override
	public final Object[] internalArray() {
		return this.elements;
	}

	@Override
	public final Object get(int index) {
		// Bounds come from length, not elements.length, so slots past length stay hidden; a null
		// slot throws.
		IndexChecks.checkElementIndex(index, this.length);
		Object obj = this.elements[index];
		Objects.requireNonNull(obj);
		return obj;
	}

	@Override
	public final int getLength() {
		return this.length;
	}

	@Override
	public final int getOffset() {
		return 0;
	}

	@Override
	public final int size() {
		return this.length;
	}
}
