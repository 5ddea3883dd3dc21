/*
 * Click handler for LocationNotificationPermissionDialog, where the action picks the button. The
 * two permission buttons report through the dialog's PermissionResultListener only while their
 * permission is missing and the dialog's state matches the button; if the permission is already
 * granted, they show a toast. The cancel button forwards to the same listener, and the remaining
 * action posts a UiDispatcher task to the main thread.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.callback.UiDispatcher;
import permission.PermissionUtils;
import kotlin.jvm.internal.Intrinsics;
import com.garravel.gps.trackinglocation.R;

/**
 * action 0 and 1 request the location and notification permissions, 2 cancels, and any other value
 * schedules a delayed UiDispatcher task.
 */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final int action;
    public final LocationNotificationPermissionDialog dialog;

    public PermissionDialogClickListener(LocationNotificationPermissionDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                // Throws if the listener was built with a null dialog, before any permission
                // check.
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                // Fires allow only when the location permission is missing and state is 0; if it is
                // already granted, a toast shows instead.
                if (!PermissionUtils.hasLocationPermission(dialog.activity)) {
                    int i = this.dialog.state;
                    // A state mismatch, or a null listener, makes the click a no-op with no toast.
                    if (i == 0) {
                        PermissionResultListener permissionResultListener = dialog.listener;
                        if (permissionResultListener != null) {
                            permissionResultListener.allow(i);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Reached only when the permission is already granted; the toast uses the dialog's
                // activity as its context.
                Toast.makeText(dialog.activity, dialog.activity.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                // Same rule for the notification permission, with state 1.
                if (!PermissionUtils.hasNotificationPermission(dialog.activity)) {
                    int i2 = this.dialog.state;
                    if (i2 == 1) {
                        PermissionResultListener permissionResultListener2 = dialog.listener;
                        if (permissionResultListener2 != null) {
                            permissionResultListener2.allow(i2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                Toast.makeText(dialog.activity, dialog.activity.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                // Cancel does not check permissions or state; with no listener it does nothing.
                PermissionResultListener permissionResultListener3 = this.dialog.listener;
                if (permissionResultListener3 != null) {
                    permissionResultListener3.cancel();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                // Posts UiDispatcher with code 15 to the main looper, to run 2000 ms after the
                // click; no reference to the handler is kept here.
                new Handler(Looper.getMainLooper()).postDelayed(new UiDispatcher(this.dialog, 15), 2000L);
                return;
        }
    }
}
