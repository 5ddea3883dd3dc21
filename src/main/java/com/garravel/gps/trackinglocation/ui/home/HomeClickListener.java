/*
 * Maps clicks on the home screen's controls to static HomeActivity handlers, each of which
 * receives the activity and the clicked view. The action code given at construction fixes which
 * handler a listener calls. The handlers cover menu, add-friend, QR, nearby, save-address, guide
 * and realtime actions.
 */
package com.garravel.gps.trackinglocation.ui.home;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {

    // Selects which activity handler runs on click
    public final int action;

    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        HomeActivity activity = this.activity;
        // Codes 0 to 6 each have a case; 7 and every unlisted code, including negatives, run
        // onRealtimeClick.
        switch (action) {
            case 0:
                HomeActivity.onMenuClick(activity, view);
                return;
            case 1:
                HomeActivity.onAddFriendClick(activity, view);
                return;
            case 2:
                HomeActivity.onQrClick(activity, view);
                return;
            case 3:
                HomeActivity.onNearbyClick(activity, view);
                return;
            case 4:
                HomeActivity.onVelviNixClick(activity, view);
                return;
            case 5:
                HomeActivity.onSaveAddressClick(activity, view);
                return;
            case 6:
                HomeActivity.onGuideClick(activity, view);
                return;
            default:
                HomeActivity.onRealtimeClick(activity, view);
                return;
        }
    }
}
