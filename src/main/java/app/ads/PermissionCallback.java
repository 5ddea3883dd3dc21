/*
 * Receives a permission dialog's allow choice, with its state code, or a cancel.
 */
package app.ads;

public interface PermissionCallback {

    void allow(int p0);

    void cancel();
}
