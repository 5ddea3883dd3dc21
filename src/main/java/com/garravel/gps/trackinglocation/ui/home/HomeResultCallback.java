/*
 * Adapts one-argument callbacks to HomeActivity result handlers. Code 0 treats the value as a
 * Location update, code 1 as menu info, and any other code as user info; the last two cast it to
 * DocumentSnapshot. The handler's return value is handed back.
 */
package com.garravel.gps.trackinglocation.ui.home;

import android.location.Location;

import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.jvm.functions.Function1;

public final class HomeResultCallback implements Function1<Object, Object> {

    // Selects which activity handler receives the result
    public final int action;

    public final HomeActivity activity;

    public HomeResultCallback(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        int action = this.action;
        HomeActivity activity = this.activity;
        switch (action) {
            case 0:
                // A value of the wrong type for the code throws ClassCastException at this cast,
                // before any handler runs.
                return HomeActivity.onLocationUpdated(activity, (Location) value);
            case 1:
                return HomeActivity.onMenuInfoLoaded(activity, (DocumentSnapshot) value);
            default:
                return HomeActivity.onUserInfoLoaded(activity, (DocumentSnapshot) value);
        }
    }
}
