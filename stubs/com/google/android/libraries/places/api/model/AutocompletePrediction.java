/* Stand-in for the Places SDK's AutocompletePrediction (the Places server can't be had): one Geocoder match for a query. */
package com.google.android.libraries.places.api.model;

public final class AutocompletePrediction {
    private final String placeId;

    public AutocompletePrediction(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{placeId=" + placeId + "}";
    }
}
