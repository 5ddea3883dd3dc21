/* Stand-in for the Google Maps SDK's CameraUpdate (the SDK is not served): a move of the stand-in map's camera. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera after this update; tilt and bearing are kept. */
    CameraPosition applyTo(CameraPosition current) {
        // applyTo exists only here; the SDK's CameraUpdate is opaque and applied by the map.
        return new CameraPosition(target, zoom, current.tilt, current.bearing);
    }
}
