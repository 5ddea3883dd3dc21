/*
 * Function callback whose id decides how its argument is used. Id 0 takes a Firestore document
 * snapshot and stores it as the current user; any other id takes a remote-config settings builder
 * and sets its fetch interval.
 */
package app.listener;

import kotlin.Unit;

import app.ads.LanguageHelper;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.garravel.gps.trackinglocation.model.UUser;

import kotlin.jvm.functions.Function1;

/**
 * Always returns Unit.INSTANCE; the id only selects what is done with the argument.
 */
public final class FetchCallback implements Function1 {
    // selects which of the merged handlers runs
    public final int id;

    public FetchCallback(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        UUser uUser;
        if (i == 0) {
            DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
            if (documentSnapshot.exists()) {
                uUser = documentSnapshot.toObject(UUser.class);
                // A missing document, or a conversion that returns null, leaves the previous
                // currentUser in place.
                if (uUser != null) {
                    LanguageHelper.currentUser = uUser;
                }
            }
            return unit;
        } else {
            FirebaseRemoteConfigSettings.Builder builder = (FirebaseRemoteConfigSettings.Builder) obj;
            // 3600 seconds is one hour as the shortest gap allowed between remote-config fetches.
            builder.setMinimumFetchIntervalInSeconds(3600L);
            return unit;
        }
    }
}
