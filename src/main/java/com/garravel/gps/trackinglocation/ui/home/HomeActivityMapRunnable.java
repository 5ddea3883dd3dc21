/*
 * Runnable that shows one of three dialogs for the map screen when run. Code 0 shows the address
 * picker through HomeActivityMap; the others show a selected-location or friend-location dialog
 * through FriendMarkerClickListener.Companion.
 */
package com.garravel.gps.trackinglocation.ui.home;

public final class HomeActivityMapRunnable implements Runnable {

    // Selects which map handler runs
    public final int action;

    public final HomeActivityMap map;

    public HomeActivityMapRunnable(HomeActivityMap map, int action) {
        this.action = action;
        this.map = map;
    }

    @Override
    public final void run() {
        int action = this.action;
        HomeActivityMap map = this.map;
        // Only 0 and 1 are matched; any other code shows the friend-location dialog.
        switch (action) {
            case 0:
                HomeActivityMap.showSelectAddressDialog(map);
                return;
            case 1:
                FriendMarkerClickListener.Companion.showSelectedLocationDialog(map);
                return;
            default:
                FriendMarkerClickListener.Companion.showFriendLocationDialog(map);
                return;
        }
    }
}
