/*
 * Wraps LocationManager, with all setup done in the constructor: it checks permission, picks a
 * provider, reports a cached fix and registers itself for updates. Results and failures both go to
 * the callback. A failure ends setup, so nothing is registered and no fix follows.
 */
package tracker;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.ads.LanguageHelper;

/**
 * Starts at construction: reports the last known fix at once when there is one, then every update of
 * the GPS provider (or the network provider when GPS is off), at most every
 * LanguageHelper.updateIntervalMillis and LanguageHelper.minDistanceMeters apart.
 */
public class LocationTracker implements LocationListener {
    private final LocationTrackerCallback callback;

    public LocationTracker(Context context, LocationTrackerCallback callback) {
        this.callback = callback;
        // Either permission is enough to go on; setup fails only when both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onFailed(LocationFailedEnum.LOCATION_PERMISSION_NOT_GRANTED);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider;
        // GPS wins whenever it is enabled, even if network is on too. The choice is made once and
        // not revisited.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            callback.onFailed(LocationFailedEnum.LOCATION_OPTIMIZATION_PERMISSION_NOT_GRANTED);
            return;
        }
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            // Delivered synchronously, so onSuccess can run before the constructor returns and
            // before the caller has stored the tracker.
            callback.onSuccess(last);
        }
        // The main looper makes updates arrive on the main thread, whichever thread built the
        // tracker.
        manager.requestLocationUpdates(provider, LanguageHelper.updateIntervalMillis,
                LanguageHelper.minDistanceMeters, this, Looper.getMainLooper());
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onSuccess(location);
    }
}
