/*
 * Iterator over one element: hasNext is true until next has returned it once, after which next
 * throws NoSuchElementException.
 */
package app.immutable;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableIterator {

	public final Object element;
	public boolean consumed;

	public SingletonIterator(Object obj) {
		super();
		this.element = obj;
	}

	@Override
	public final boolean hasNext() {
		return !this.consumed;
	}

	@Override
	public final Object next() {
		if (this.consumed) {
			throw new NoSuchElementException();
		} else {
			this.consumed = true;
			return this.element;
		}
	}
}
