/*
 * Receives location tracker results for two screens, chosen by id. Failures are ignored. On
 * success, id 1 asks FindTheWayActivity to fetch its last location itself and does not use the
 * reported fix. Any other id stores the fix on VelviNixCreateActivity, builds selectedLatLng from
 * it, then refreshes the address and the event setup.
 */
package app.listener;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.garravel.gps.trackinglocation.base.BaseActivity;
import com.garravel.gps.trackinglocation.ui.findtheway.FindTheWayActivity;
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixCreateActivity;

import tracker.LocationFailedEnum;
import tracker.LocationTrackerCallback;

public final class LocationResultListener implements LocationTrackerCallback {
    // selects which of the merged handlers runs
    public final int id;
    public final BaseActivity owner;

    public LocationResultListener(BaseActivity baseActivity, int id) {
        this.id = id;
        this.owner = baseActivity;
    }

    @Override
    public final void onFailed(LocationFailedEnum error) {
    }

    @Override
    public final void onSuccess(Location location) {
        int i = this.id;
        if (i == 1) {
            try {
                FindTheWayActivity activity = (FindTheWayActivity) this.owner;
                activity.fetchLastLocation();
            } catch (Exception e) {
                // ignored
            }
        } else {
            // The order matters: the coordinates are stored before selectedLatLng is built from
            // them, and both are set before the two calls that follow. Any exception, including
            // ClassCastException for the wrong owner type, is dropped, and fields set before it
            // keep their new values.
            try {
                ((VelviNixCreateActivity) this.owner).pendingLatitude = location.getLatitude();
                ((VelviNixCreateActivity) this.owner).pendingLongitude = location.getLongitude();
                ((VelviNixCreateActivity) this.owner).selectedLatLng = new LatLng(((VelviNixCreateActivity) this.owner).pendingLatitude, ((VelviNixCreateActivity) this.owner).pendingLongitude);
                ((VelviNixCreateActivity) this.owner).updateAddressFromLocation();
                ((VelviNixCreateActivity) this.owner).initEvent();
            } catch (Exception e2) {
                // ignored
            }
        }
    }
}
