/*
 * Key-set view of an ImmutableMap that answers contains through the map and iterates or copies
 * through a SubsetList of the keys.
 */
package app.immutable;

public final class ImmutableMapKeySet extends ImmutableSet {
	public final transient ImmutableList asList;
	public final transient ImmutableMap map;

	public ImmutableMapKeySet(ImmutableMap builtMap, SubsetList keyList) {
		super();
		this.map = builtMap;
		this.asList = keyList;
	}

	@Override
	public final boolean contains(Object obj) {
		// Treats a key as present when the map returns a non-null value for it.
		return this.map.get(obj) != null;
	}

	@Override
	public final int copyIntoArray(Object[] objArr) {
		return this.asList.copyIntoArray(objArr);
	}

	@Override
	public final boolean isPartialView() {
		return true;
	}

	@Override
	public final UnmodifiableIterator unmodifiableIterator() {
		return this.asList.listIterator(0);
	}

	@Override
	public final int size() {
		// Casts the map, so it must be a HashedImmutableMap or this throws ClassCastException.
		return ((HashedImmutableMap) this.map).keyCount;
	}
}
