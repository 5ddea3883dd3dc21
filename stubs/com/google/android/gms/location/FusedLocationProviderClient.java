/* Stand-in for fused location's FusedLocationProviderClient (not served): answers from android.location.LocationManager's
 * last known GPS/network fixes, through the real play-services-tasks Task API. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The newest of the GPS and network providers' last known locations, or a null result when neither has one.
     * Fails with the SecurityException when location permission is missing.
     */
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return Tasks.forResult(null);
        Location best = null;
        try {
            // Reads only the cached GPS and network fixes; the real client returns Google Play
            // services' fused last location instead.
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location;
                try {
                    location = manager.getLastKnownLocation(provider);
                } catch (IllegalArgumentException noSuchProvider) {
                    continue;
                }
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(best);
    }
}
