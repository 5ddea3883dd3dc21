/*
 * Acts when a dialog closes, with the id choosing both the action and the type the owner is cast
 * to. Ids 0 to 3 call setLoadingHidden(false) on the add-friend permission dialog, undoing the
 * true that PermissionRequestHandler sets before each request. Id 4 handles the permission dialog
 * closing: it shows the main layout, re-reads all four permission flags and, if location and
 * notifications are granted, loads the user record from Firestore and starts the location service.
 * Id 5 only shows the layout; any other id shows the select icon on the save-address screen.
 */
package app.listener;

import dialogs.PermissionDialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.garravel.gps.trackinglocation.base.BaseActivity;
import com.garravel.gps.trackinglocation.network.LocationService;
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity;
import com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity;

import app.maps.CompatUtils;
import app.callbacks.TaskSuccessHandler;
import ads.nativebinding.AppUtils;
import permission.PermissionUtils;
import com.garravel.gps.trackinglocation.databinding.ActivityAddFriendBinding;
import com.garravel.gps.trackinglocation.databinding.ActivitySaveAddressBinding;

import java.util.Objects;
import com.garravel.gps.trackinglocation.util.DeviceUtils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    // selects which of the merged handlers runs
    public final int id;
    /**
     * This must be an AddFriendActivity for ids 0 to 5 and a SaveAddressActivity for any other id;
     * any other type throws ClassCastException in the cast.
     */
    public final BaseActivity owner;

    public DialogDismissListener(BaseActivity baseActivity, int id) {
        this.id = id;
        this.owner = baseActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.id;
        PermissionDialog permissionDialog;
        if (i == 0) {
            permissionDialog = ((AddFriendActivity) this.owner).permissionDialog;
            if (permissionDialog != null) {
                permissionDialog.setLoadingHidden(false);
            }
        } else if (i == 1) {
            permissionDialog = ((AddFriendActivity) this.owner).permissionDialog;
            if (permissionDialog != null) {
                permissionDialog.setLoadingHidden(false);
            }
        } else if (i == 2) {
            permissionDialog = ((AddFriendActivity) this.owner).permissionDialog;
            if (permissionDialog != null) {
                permissionDialog.setLoadingHidden(false);
            }
        } else if (i == 3) {
            permissionDialog = ((AddFriendActivity) this.owner).permissionDialog;
            if (permissionDialog != null) {
                permissionDialog.setLoadingHidden(false);
            }
        } else if (i == 4) {
            AddFriendActivity activity = (AddFriendActivity) this.owner;
            ((ActivityAddFriendBinding) activity.getBinding()).layoutMain.setVisibility(View.VISIBLE);
            // AddFriendClickListener checks these flags before opening the QR screen, so reading
            // them again here lets the next click go through once the permissions are granted.
            activity.locationGranted = PermissionUtils.hasLocationPermission(activity);
            activity.notificationGranted = PermissionUtils.hasNotificationPermission(activity);
            activity.storageGranted = PermissionUtils.hasStoragePermission(activity);
            activity.cameraGranted = PermissionUtils.hasCameraPermission(activity);
            // Only notification and location are required; storage and camera are just recorded.
            if (activity.notificationGranted && activity.locationGranted) {
                LocationServices.getFusedLocationProviderClient(activity);
                String uuid = AppUtils.getUuid(activity);
                // A null uuid leaves uuidLength null, so requireNonNull throws
                // NullPointerException, and that also skips the service start below. An empty uuid
                // only skips the Firestore read.
                Integer uuidLength = uuid != null ? uuid.length() : null;
                // a missing uuid is treated as an error
                if (Objects.requireNonNull(uuidLength) > 0) {
                    String userId = AppUtils.getUuid(activity);
                    if (userId != null) {
                        String tag = activity.tag;
                        Log.e(tag, "AddInfoUser: start");
                        Log.e(tag, "AddInfoUser: ".concat(userId));
                        FirebaseFirestore instance = FirebaseFirestore.getInstance();
                        // Reads the document users/<uuid>. On success, FetchCallback id 0 stores
                        // it as the current user; on failure, AddFriendFailureListener id 0 only
                        // logs.
                        DocumentReference document = instance.collection("users").document(userId);
                        Task task = document.get();
                        FetchCallback fetchCallback = new FetchCallback(0);
                        task.addOnSuccessListener(new TaskSuccessHandler(5, fetchCallback)).addOnFailureListener(new AddFriendFailureListener(activity, 0));
                    }
                }
                // The location service is started only when it is not already running.
                if (!DeviceUtils.isLocationServiceRunning(activity)) {
                    // On API 26 and above, any exception from the foreground start is printed and
                    // swallowed, so a refused start leaves the service stopped with no further
                    // notice.
                    if (Build.VERSION.SDK_INT >= 26) {
                        try {
                            CompatUtils.startForegroundService(activity, new Intent(activity, LocationService.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        activity.startService(new Intent(activity, LocationService.class));
                    }
                }
            }
        } else if (i == 5) {
            ((ActivityAddFriendBinding) ((AddFriendActivity) this.owner).getBinding()).layoutMain.setVisibility(View.VISIBLE);
        } else {
            ((ActivitySaveAddressBinding) ((SaveAddressActivity) this.owner).getBinding()).ivSelect.setVisibility(View.VISIBLE);
        }
    }
}
