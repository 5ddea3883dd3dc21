/*
 * One click handler class serves several buttons of StorageCameraPermissionDialog, with action
 * choosing the behaviour. Action 0 handles storage, 1 handles camera, 2 cancels, and any other
 * value schedules a delayed UiDispatcher task. It reads the dialog's activity, state and listener
 * fields at click time, so those must be set before a click.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.callback.UiDispatcher;
import permission.PermissionUtils;
import com.garravel.gps.trackinglocation.R;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final StorageCameraPermissionDialog dialog;

    public PermissionClickListener(StorageCameraPermissionDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (!PermissionUtils.hasStoragePermission(dialog.activity)) {
                    // The listener hears about storage only while the dialog's state is 0; in any
                    // other state the click does nothing.
                    int state = dialog.state;
                    if (state == 0) {
                        PermissionCallback listener = dialog.listener;
                        if (listener != null) {
                            listener.allow(state);
                        }
                    }
                } else {
                    // When the permission is already held, the click only shows the
                    // Grant_permission toast.
                    Context context = dialog.activity;
                    Toast.makeText(context, context.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show();
                }
                break;

            case 1:
                if (!PermissionUtils.hasCameraPermission(dialog.activity)) {
                    // Camera follows the same rule with state 1, and the state value itself is
                    // passed to allow.
                    int state = dialog.state;
                    if (state == 1) {
                        PermissionCallback listener = dialog.listener;
                        if (listener != null) {
                            listener.allow(state);
                        }
                    }
                } else {
                    Context context = dialog.activity;
                    Toast.makeText(context, context.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                PermissionCallback listener = dialog.listener;
                if (listener != null) {
                    listener.cancel();
                }
                break;

            case 3:
            default:
                // Runs UiDispatcher with code 16 on the main thread after 2000 ms, that is 2
                // seconds.
                new Handler(Looper.getMainLooper()).postDelayed(new UiDispatcher(dialog, 16), 2000L);
                break;
        }
    }
}
