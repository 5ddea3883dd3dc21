/*
 * Dispatches a dialog button press to one of six HomeActivity settings handlers. Each handler
 * receives the activity, the k_2 instance captured at construction, the DialogInterface that
 * raised the event, and the which value Android passes (a button constant or item position). The
 * which value lets a handler tell which button was pressed.
 */
package com.garravel.gps.trackinglocation.ui.home;

import android.content.DialogInterface;

import g.k_2;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {

    // Selects which activity handler runs on dialog click
    public final int action;

    public final HomeActivity activity;

    /**
     * Passed unchanged to every handler and never read in this class.
     */
    public final k_2 dialog;

    public HomeDialogClickListener(HomeActivity activity, k_2 dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        k_2 dialog = this.dialog;
        HomeActivity activity = this.activity;
        // Codes 0 to 4 are matched explicitly; any other code runs onAllLocationSettingsRetry.
        switch (action) {
            case 0:
                HomeActivity.onAppSettingsClick(activity, dialog, dialogInterface, which);
                return;
            case 1:
                HomeActivity.onAllLocationSettingsConfirm(activity, dialog, dialogInterface, which);
                return;
            case 2:
                HomeActivity.onSettingsDialogClick(activity, dialog, dialogInterface, which);
                return;
            case 3:
                HomeActivity.onLocationSettingsClick(activity, dialog, dialogInterface, which);
                return;
            case 4:
                HomeActivity.onAllLocationSettingsClick(activity, dialog, dialogInterface, which);
                return;
            default:
                HomeActivity.onAllLocationSettingsRetry(activity, dialog, dialogInterface, which);
                return;
        }
    }
}
