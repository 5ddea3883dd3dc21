/*
 * Forwards a failed task's exception to one of six HomeActivityMap failure handlers, chosen by the
 * action code set at construction. Each handler receives the map and the exception as they arrive,
 * so the handler alone decides how the failure is reported.
 */
package com.garravel.gps.trackinglocation.ui.home;

import com.google.android.gms.tasks.OnFailureListener;

public final class HomeActivityMapFailureListener implements OnFailureListener {

    // Selects which map handler receives the failure
    public final int action;

    public final HomeActivityMap map;

    public HomeActivityMapFailureListener(HomeActivityMap map, int action) {
        this.action = action;
        this.map = map;
    }

    @Override
    public final void onFailure(Exception exc) {
        int action = this.action;
        HomeActivityMap map = this.map;
        // Codes 0 to 4 pick a specific handler. Every other code reaches onAddInfoFailed, so an
        // unexpected code is reported as that failure.
        switch (action) {
            case 0:
                HomeActivityMap.onFriendLoadFailed(map, exc);
                return;
            case 1:
                HomeActivityMap.onProfileMenuFailed(map, exc);
                return;
            case 2:
                HomeActivityMap.onFriendVerLoadFailed(map, exc);
                return;
            case 3:
                HomeActivityMap.onPlaceNotFound(map, exc);
                return;
            case 4:
                HomeActivityMap.onMyInfoFailed(map, exc);
                return;
            default:
                HomeActivityMap.onAddInfoFailed(map, exc);
                return;
        }
    }
}
