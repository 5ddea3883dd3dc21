/* Stand-in for the Google Maps SDK's Polyline (the SDK is not served): a line kept on the stand-in GoogleMap; draws nothing. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private List<LatLng> points;

    /** Made by GoogleMap.addPolyline; not for app code. */
    public Polyline(PolylineOptions options) {
        // Only the points are kept, whereas an SDK Polyline also keeps the options' colour and
        // width.
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }
}
