/*
 * Entry-set view of an ImmutableMap over a flat array of alternating keys and values. Membership
 * is answered by looking the key up in the map. Iteration and copying go through a MapEntryList
 * that is built on first use and cached in cachedAsList.
 */
package app.immutable;

import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableSet {
	/**
	 * Always 0 here, so keys sit at even indexes and values at odd ones.
	 */
	public final transient int keyOffset;
	public final transient Object[] entries;
	public final transient ImmutableMap map;
	public final transient int size;

	public ImmutableMapEntrySet(ImmutableMap builtMap, Object[] entries, int i) {
		super();
		this.map = builtMap;
		this.entries = entries;
		this.keyOffset = 0;
		this.size = i;
	}

	@Override
	public final boolean contains(Object obj) {
		boolean bl = false;
		if (obj instanceof Map.Entry) {
			Map.Entry entry = (Map.Entry) obj;
			Object key = entry.getKey();
			Object value = entry.getValue();
			// A null value, or any object that is not a Map.Entry, gives false without a map
			// lookup.
			if (value != null) {
				if (value.equals(this.map.get(key))) {
					bl = true;
				}
			}
		}
		return bl;
	}

	@Override
	public final int copyIntoArray(Object[] objArr) {
		ImmutableList asList = this.cachedAsList;
		if (asList == null) {
			asList = this.createEntryList();
			this.cachedAsList = asList;
		}
		return asList.copyIntoArray(objArr);
	}

	@Override
	public final boolean isPartialView() {
		return true;
	}

	@Override
	public final UnmodifiableIterator unmodifiableIterator() {
		ImmutableList asList = this.cachedAsList;
		if (asList == null) {
			asList = this.createEntryList();
			this.cachedAsList = asList;
		}
		return asList.listIterator(0);
	}

	public final ImmutableList createEntryList() {
		return new MapEntryList(this);
	}

	@Override
	public final int size() {
		return this.size;
	}
}
