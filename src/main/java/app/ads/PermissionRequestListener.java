/*
 * Callback for PermissionDialog options: allow receives the option's permissionState index, 0 to
 * 3, and cancel follows the cancel option.
 */
package app.ads;

public interface PermissionRequestListener {
    void allow(int i);

    void cancel();
}
