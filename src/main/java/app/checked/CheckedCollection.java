/*
 * Marker interface for collection handles, a kind of CheckedElement.
 */
package app.checked;

public interface CheckedCollection extends CheckedElement {
}
