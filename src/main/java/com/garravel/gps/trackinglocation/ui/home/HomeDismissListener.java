/*
 * Sends a dialog dismissal to one of twelve HomeActivity dismiss handlers chosen by the action
 * code. They cover back, permission, menu sheet, notification, location, camera and storage
 * dialogs. Each handler gets the activity and the dismissed DialogInterface. Android raises
 * dismissal however a dialog closes, so these handlers also run after a button press or a cancel.
 */
package com.garravel.gps.trackinglocation.ui.home;

import android.content.DialogInterface;

public final class HomeDismissListener implements DialogInterface.OnDismissListener {

    // Selects which activity handler runs on dismiss
    public final int action;

    public final HomeActivity activity;

    public HomeDismissListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int action = this.action;
        HomeActivity activity = this.activity;
        // Codes 0 to 10 each have their own handler; 11 and every other value run
        // onSingleCameraDialogDismiss. Several names are close, such as onPermissionDialogDismiss,
        // onPermAllDialogDismiss and onPermissionAllDialogDismiss at codes 1, 6 and 10. Check the
        // exact code when wiring a new dialog.
        switch (action) {
            case 0:
                HomeActivity.onBackDialogDismiss(activity, dialogInterface);
                return;
            case 1:
                HomeActivity.onPermissionDialogDismiss(activity, dialogInterface);
                return;
            case 2:
                HomeActivity.onMenuSheetDismissed(activity, dialogInterface);
                return;
            case 3:
                HomeActivity.onNotifiDialogDismiss(activity, dialogInterface);
                return;
            case 4:
                HomeActivity.onLocationDialogDismiss(activity, dialogInterface);
                return;
            case 5:
                HomeActivity.onCameraDialogDismiss(activity, dialogInterface);
                return;
            case 6:
                HomeActivity.onPermAllDialogDismiss(activity, dialogInterface);
                return;
            case 7:
                HomeActivity.onNotifiAllDialogDismiss(activity, dialogInterface);
                return;
            case 8:
                HomeActivity.onStorageDialogDismiss(activity, dialogInterface);
                return;
            case 9:
                HomeActivity.onMenuDismiss(activity, dialogInterface);
                return;
            case 10:
                HomeActivity.onPermissionAllDialogDismiss(activity, dialogInterface);
                return;
            default:
                HomeActivity.onSingleCameraDialogDismiss(activity, dialogInterface);
                return;
        }
    }
}
