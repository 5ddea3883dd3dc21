/*
 * Runnable that, depending on the action code, either clears the HomeActivity back-press count
 * through one of two handlers or starts the activity's init coroutine.
 */
package com.garravel.gps.trackinglocation.ui.home;

public final class HomeRunnable implements Runnable {

    // Selects which activity handler runs
    public final int action;

    public final HomeActivity activity;

    public HomeRunnable(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        HomeActivity activity = this.activity;
        // Only 0 and 1 are matched; any other code starts the init coroutine.
        switch (action) {
            case 0:
                HomeActivity.clearBackCountOnDelay(activity);
                return;
            case 1:
                HomeActivity.clearBackCountOnToast(activity);
                return;
            default:
                HomeActivity.startInitCoroutine(activity);
                return;
        }
    }
}
