/*
 * Immutable set holding exactly one non-null element, with membership, hash code and text all
 * delegated to that element.
 */
package app.immutable;

public final class SingletonImmutableSet extends ImmutableSet {

	public final transient Object element;

	public SingletonImmutableSet(Object obj) {
		super();
		// Forces a NullPointerException for a null element at construction.
		obj.getClass();
		this.element = obj;
	}

	@Override
	public final boolean contains(Object obj) {
		return this.element.equals(obj);
	}

	@Override
	public final int copyIntoArray(Object[] objArr) {
		objArr[0] = this.element;
		return 1;
	}

	@Override
	public final int hashCode() {
		// A one-element set's hash is its element's hash, which matches the Set contract of
		// summing element hashes.
		return this.element.hashCode();
	}

	@Override
	public final boolean isPartialView() {
		return false;
	}

	@Override
	public final UnmodifiableIterator unmodifiableIterator() {
		return new SingletonIterator(this.element);
	}

	@Override
	public final int size() {
		return 1;
	}

	@Override
	public final String toString() {
		return "[" + this.element.toString() + "]";
	}
}
