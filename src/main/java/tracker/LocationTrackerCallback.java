/*
 * onSuccess can fire many times; onFailed fires at most once, and then no fix follows.
 */
package tracker;

import android.location.Location;

/**
 * Receives LocationTracker's fixes, on the main thread.
 */
public interface LocationTrackerCallback {
    void onSuccess(Location location);

    void onFailed(LocationFailedEnum locationFailedEnum);
}
