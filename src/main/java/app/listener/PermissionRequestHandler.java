/*
 * Turns a choice in the add-friend permission dialog into a runtime permission request. allow
 * takes a type: 0 is storage, 1 camera, 2 location and 3 notifications. For each it calls
 * setLoadingHidden(true) on the dialog, then requests with the matching code; any other type does
 * nothing. cancel dismisses the dialog, which runs the dismiss listener AddFriendClickListener
 * attached (id 4) to read the permission flags again.
 */
package app.listener;

import dialogs.PermissionDialog;
import app.ads.PermissionRequestListener;

import android.app.Dialog;
import android.os.Build;
import android.util.Log;

import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity;
import androidx.core.app.ActivityCompat;
import permission.PermissionUtils;

/**
 * Request codes are paired as follows. Storage uses storageRequestCode, camera uses
 * cameraRequestCode, location uses locationRequestCode and notifications use notificationRequestCode.
 * The result handling must match these pairs.
 */
public final class PermissionRequestHandler implements PermissionRequestListener {
    /**
     * Supplies the permission dialog, the log tag and the four request codes.
     */
    public final AddFriendActivity activity;

    public PermissionRequestHandler(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public final void allow(int type) {
        PermissionDialog permissionDialog;
        int i;
        if (type == 0) {
            permissionDialog = this.activity.permissionDialog;
            if (permissionDialog != null) {
                permissionDialog.setLoadingHidden(true);
            }
            // API 33 and above asks for the single image-media permission; lower versions ask for
            // both external-storage permissions in one call.
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, this.activity.storageRequestCode);
            } else {
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, this.activity.storageRequestCode);
            }
        } else if (type == 1) {
            permissionDialog = this.activity.permissionDialog;
            if (permissionDialog != null) {
                permissionDialog.setLoadingHidden(true);
            }
            ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, this.activity.cameraRequestCode);
        } else if (type != 2) {
            if (type == 3) {
                i = this.activity.notificationRequestCode;
                permissionDialog = this.activity.permissionDialog;
                if (permissionDialog != null) {
                    permissionDialog.setLoadingHidden(true);
                }
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, i);
            }
        } else {
            boolean granted;
            i = this.activity.locationRequestCode;
            PermissionDialog currentDialog = this.activity.permissionDialog;
            if (currentDialog != null) {
                currentDialog.setLoadingHidden(true);
            }
            granted = PermissionUtils.hasLocationPermission(this.activity);
            // When location is already granted, only the foreground service permission is requested,
            // and only if it is missing.
            if (granted) {
                Log.e(this.activity.tag, "requestLocationPermission: true");
                // If the foreground-service permission is already held, no request is made at all,
                // so no permission result arrives for this click.
                granted = PermissionUtils.hasForegroundServicePermission(this.activity);
                if (!granted) {
                    ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.FOREGROUND_SERVICE"}, i);
                }
            } else {
                Log.e(this.activity.tag, "requestLocationPermission: false");
                // Both permissions are requested in one call, so a single result comes back under
                // locationRequestCode.
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.FOREGROUND_SERVICE"}, i);
            }
        }
    }

    @Override
    public final void cancel() {
        // The dismiss only happens when the activity still holds a permission dialog; a null
        // dialog makes cancel do nothing.
        Dialog dialog = this.activity.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
