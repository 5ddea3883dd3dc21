package app.ads;

/**
 * Callback from LocationNotificationPermissionDialog: allow gets the state index, and cancel follows the cancel
 * option.
 */
public interface PermissionResultListener {
	void allow(int i);
	void cancel();
}
