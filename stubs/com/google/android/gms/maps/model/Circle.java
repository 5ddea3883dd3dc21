/* Stand-in for the Google Maps SDK's Circle (the SDK is not served). The app only declares fields of this type
 * and never adds a circle, so it has no members. */
package com.google.android.gms.maps.model;

public final class Circle {
    private Circle() {
    }
}
