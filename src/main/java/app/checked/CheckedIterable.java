/*
 * Marker interface for iterable handles, a kind of CheckedElement.
 */
package app.checked;

public interface CheckedIterable extends CheckedElement {
}
