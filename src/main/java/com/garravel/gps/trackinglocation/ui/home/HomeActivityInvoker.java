/*
 * Supplies a no-argument callback that returns the result of one of two HomeActivity native-ad
 * handlers, chosen by the stored action code. The returned object is whatever the chosen handler
 * returns.
 */
package com.garravel.gps.trackinglocation.ui.home;

import kotlin.jvm.functions.Function0;

public final class HomeActivityInvoker implements Function0<Object> {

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
        // Only 0 selects onNativeHomeAds; any other code, not just 1, runs onNativeHomeAdsTwo.
        switch (action) {
            case 0:
                return HomeActivity.onNativeHomeAds(activity);
            default:
                return HomeActivity.onNativeHomeAdsTwo(activity);
        }
    }
}
