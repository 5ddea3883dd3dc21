/* Stand-in for the Google Maps SDK's Circle (the SDK is not served): a circle kept on the stand-in GoogleMap; draws nothing. */
package com.google.android.gms.maps.model;

public final class Circle {
    private LatLng center;
    private double radius;

    /** Made by GoogleMap.addCircle; not for app code. */
    public Circle(CircleOptions options) {
        // Only the center and radius are kept, whereas an SDK Circle also keeps the options'
        // stroke and fill colours.
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    /** In metres. */
    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
