/*
 * Marker interface for element handles, a kind of CheckedType.
 */
package app.checked;

public interface CheckedElement extends CheckedType {
}
