package com.garravel.gps.trackinglocation.ui.home;

/**
 * Returns the result of one of two native ad handlers on the activity.
 */
public final class HomeActivityInvoker implements R4.a_2 {

    // Selects which activity handler runs on invoke
    public final int action;

    public final HomeActivity activity;

    public HomeActivityInvoker(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        HomeActivity activity = this.activity;
        // Any action other than 0 runs the second handler.
        switch (action) {
            case 0:
                return HomeActivity.onNativeHomeAds(activity);
            default:
                return HomeActivity.onNativeHomeAdsTwo(activity);
        }
    }
}
