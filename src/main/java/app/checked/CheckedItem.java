/*
 * Marker interface for item handles, a direct kind of CheckedType.
 */
package app.checked;

public interface CheckedItem extends CheckedType {
}
