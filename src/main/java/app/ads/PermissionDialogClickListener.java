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

    public PermissionDialogClickListener(LocationNotificationPermissionDialog permissionDialog2, int i) {
        this.action = i;
        this.dialog = permissionDialog2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                LocationNotificationPermissionDialog permissionDialog2 = this.dialog;
                // Fires allow only when the location permission is missing and state is 0; if it is
                // already granted, a toast shows instead.
                if (!PermissionUtils.hasLocationPermission(permissionDialog2.activity)) {
                    int i = this.dialog.state;
                    if (i == 0) {
                        LocationNotificationPermissionDialog permissionDialog22 = this.dialog;
                        PermissionResultListener permissionResultListener = permissionDialog22.listener;
                        if (permissionResultListener != null) {
                            permissionResultListener.allow(i);
                            return;
                        }
                        return;
                    }
                    return;
                }
                Toast.makeText(permissionDialog2.activity, permissionDialog2.activity.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                LocationNotificationPermissionDialog permissionDialog23 = this.dialog;
                // Same rule for the notification permission, with state 1.
                if (!PermissionUtils.hasNotificationPermission(permissionDialog23.activity)) {
                    int i2 = this.dialog.state;
                    if (i2 == 1) {
                        LocationNotificationPermissionDialog permissionDialog24 = this.dialog;
                        PermissionResultListener permissionResultListener2 = permissionDialog24.listener;
                        if (permissionResultListener2 != null) {
                            permissionResultListener2.allow(i2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                Toast.makeText(permissionDialog23.activity, permissionDialog23.activity.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                // Cancel skips any permission check.
                PermissionResultListener permissionResultListener3 = this.dialog.listener;
                if (permissionResultListener3 != null) {
                    permissionResultListener3.cancel();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                // UiDispatcher task 15 runs on the main thread after 2000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new UiDispatcher(this.dialog, 15), 2000L);
                return;
        }
    }
}
