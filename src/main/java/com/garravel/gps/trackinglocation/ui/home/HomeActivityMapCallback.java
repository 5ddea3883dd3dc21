/*
 * Adapts single-argument callbacks to HomeActivityMap handlers. The action code picks the handler,
 * and the untyped incoming value is cast to the type that handler takes: DocumentSnapshot,
 * QuerySnapshot, Location or Integer. The handler's return value is passed back to the caller.
 */
package com.garravel.gps.trackinglocation.ui.home;

import android.location.Location;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.jvm.functions.Function1;

public final class HomeActivityMapCallback implements Function1<Object, Object> {

    // Selects which map handler receives the value
    public final int action;

    public final HomeActivityMap map;

    public HomeActivityMapCallback(HomeActivityMap map, int action) {
        this.action = action;
        this.map = map;
    }

    @Override
    public final Object invoke(Object value) {
        int action = this.action;
        HomeActivityMap map = this.map;
        // The cast is fixed per code, so a value of the wrong type for the chosen code throws
        // ClassCastException; for example, code 1 given a DocumentSnapshot throws. Codes above 6
        // or below 0 all reach onFriendVerItemClicked and expect an Integer.
        switch (action) {
            case 0:
                return HomeActivityMap.onProfileMenuSnapshot(map, (DocumentSnapshot) value);
            case 1:
                return HomeActivityMap.onLocationReceived(map, (Location) value);
            case 2:
                return HomeActivityMap.onFriendItemClicked(map, (Integer) value);
            case 3:
                return HomeActivityMap.onMyInfoSnapshot(map, (DocumentSnapshot) value);
            case 4:
                return HomeActivityMap.onFriendsSnapshot(map, (QuerySnapshot) value);
            case 5:
                return HomeActivityMap.onFriendVerClicked(map, (Integer) value);
            case 6:
                return HomeActivityMap.onFriendCallClicked(map, (Integer) value);
            default:
                return HomeActivityMap.onFriendVerItemClicked(map, (Integer) value);
        }
    }
}
