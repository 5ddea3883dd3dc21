/*
 * Click handler for PermissionDialog, where the action picks one of the dialog's options. Actions
 * 0 to 3 cover storage, camera, location and notification. Each calls the dialog's
 * PermissionRequestListener.allow with the matching state, but only while that permission is
 * missing and permissionState equals the action; if the permission is already granted, it shows a
 * toast instead. Action 4 forwards cancel, and any other action schedules a ScrollOrToastRunnable
 * that highlights the option for the current state.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import dialogs.PermissionDialog;
import permission.PermissionUtils;
import kotlin.jvm.internal.Intrinsics;
import com.garravel.gps.trackinglocation.R;

public final class PermissionOptionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the values 0 to 3 double as the permissionState each branch
     * requires.
     */
    public final int action;
    public final PermissionDialog dialog;

    public PermissionOptionClickListener(PermissionDialog owner, int i) {
        this.action = i;
        this.dialog = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PermissionDialog owner = this.dialog;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Permission checks use the dialog's context; an already granted permission skips
                // the state check and only shows a toast.
                if (!PermissionUtils.hasStoragePermission(owner.context)) {
                    int i = owner.permissionState;
                    if (i == 0) {
                        // A null callback drops the click silently.
                        PermissionRequestListener callback = owner.callback;
                        if (callback != null) {
                            callback.allow(i);
                        }
                    }
                    return;
                }
                Toast.makeText(owner.context, owner.context.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (!PermissionUtils.hasCameraPermission(owner.context)) {
                    int i2 = owner.permissionState;
                    if (i2 == 1) {
                        PermissionRequestListener callback2 = owner.callback;
                        if (callback2 != null) {
                            callback2.allow(i2);
                        }
                    }
                    return;
                }
                Toast.makeText(owner.context, owner.context.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (!PermissionUtils.hasLocationPermission(owner.context)) {
                    int i3 = owner.permissionState;
                    // Example: with action 2 and permissionState 2, allow(2) is called; with
                    // permissionState 0, the click does nothing, not even a toast.
                    if (i3 == 2) {
                        PermissionRequestListener callback3 = owner.callback;
                        if (callback3 != null) {
                            callback3.allow(i3);
                        }
                    }
                    return;
                }
                Toast.makeText(owner.context, owner.context.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (!PermissionUtils.hasNotificationPermission(owner.context)) {
                    int i4 = owner.permissionState;
                    if (i4 == 3) {
                        PermissionRequestListener callback4 = owner.callback;
                        if (callback4 != null) {
                            callback4.allow(i4);
                        }
                    }
                    return;
                }
                Toast.makeText(owner.context, owner.context.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                PermissionRequestListener permissionRequestListener = owner.callback;
                if (permissionRequestListener != null) {
                    // Cancel is forwarded regardless of permissions or permissionState.
                    permissionRequestListener.cancel();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Action 4 falls into the default branch of ScrollOrToastRunnable, so two seconds
                // after the click the option matching permissionState is highlighted and a hint
                // toast is shown.
                new Handler(Looper.getMainLooper()).postDelayed(new ScrollOrToastRunnable(owner, 4), 2000L);
                return;
        }
    }
}
