/*
 * Turns view clicks into calls on the static HomeActivityMap click handlers, with one integer code
 * per button or control. Each handler here takes the clicked view first and the map second, the
 * reverse of the argument order used by HomeActivityMapCallback and
 * HomeActivityMapFailureListener. The map and code are set at construction and never change, so a
 * given listener always drives the same handler.
 */
package com.garravel.gps.trackinglocation.ui.home;

import android.view.View;

public final class HomeActivityMapClickListener implements View.OnClickListener {

    // Selects which map handler runs on click
    public final int action;

    public final HomeActivityMap map;

    public HomeActivityMapClickListener(HomeActivityMap map, int action) {
        this.action = action;
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        HomeActivityMap map = this.map;
        // Codes 0 to 13 each map to one named handler. Any other value goes to
        // onNotifiPermissionClicked, so a new handler needs its own case before the default rather
        // than reusing the fallthrough.
        switch (action) {
            case 0:
                HomeActivityMap.onPlacePickerClicked(view, map);
                return;
            case 1:
                HomeActivityMap.onNotificationsClicked(view, map);
                return;
            case 2:
                HomeActivityMap.onShareClicked(view, map);
                return;
            case 3:
                HomeActivityMap.onAddFriendClicked(view, map);
                return;
            case 4:
                HomeActivityMap.onDropMenuClicked(view, map);
                return;
            case 5:
                HomeActivityMap.onMyLocationClicked(view, map);
                return;
            case 6:
                HomeActivityMap.onTypeMapClicked(view, map);
                return;
            case 7:
                HomeActivityMap.onProfileClicked(view, map);
                return;
            case 8:
                HomeActivityMap.onFindWayClicked(view, map);
                return;
            case 9:
                HomeActivityMap.onNearbyClicked(view, map);
                return;
            case 10:
                HomeActivityMap.onBottomSheetToggleClicked(view, map);
                return;
            case 11:
                HomeActivityMap.onVelviNixClicked(view, map);
                return;
            case 12:
                HomeActivityMap.onPermissionRetryClicked(view, map);
                return;
            case 13:
                HomeActivityMap.onLocationPermissionClicked(view, map);
                return;
            default:
                HomeActivityMap.onNotifiPermissionClicked(view, map);
                return;
        }
    }
}
