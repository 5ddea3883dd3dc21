/* Stand-in for the Google Maps SDK's Polyline (the SDK is not served). The app only declares fields of this type
 * and never adds a polyline, so it has no members. */
package com.google.android.gms.maps.model;

public final class Polyline {
    private Polyline() {
    }
}
