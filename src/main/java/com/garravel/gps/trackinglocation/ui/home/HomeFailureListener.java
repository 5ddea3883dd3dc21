/*
 * Forwards a task failure to one of two HomeActivity handlers: code 0 goes to onMenuInfoFailed and
 * any other code to onUserInfoFailed. Each handler receives the activity and the exception
 * unchanged.
 */
package com.garravel.gps.trackinglocation.ui.home;

import com.google.android.gms.tasks.OnFailureListener;

public final class HomeFailureListener implements OnFailureListener {

    // Selects which activity handler receives the failure
    public final int action;

    public final HomeActivity activity;

    public HomeFailureListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        int action = this.action;
        HomeActivity activity = this.activity;
        switch (action) {
            case 0:
                HomeActivity.onMenuInfoFailed(activity, exc);
                return;
            default:
                HomeActivity.onUserInfoFailed(activity, exc);
                return;
        }
    }
}
