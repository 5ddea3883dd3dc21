/*
 * Each shadow method reads the same static places list, so whatever a test puts there reaches
 * every Geocoder the app creates. place builds an entry with a feature name, a first address line
 * and coordinates.
 */
package com.garravel.gps.trackinglocation.host

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * The Geocoder's backend for tests (use with `@Config(shadows = [SharedGeocoder::class])`). Robolectric's own
 * ShadowGeocoder keeps its answers per instance, and the app makes a new Geocoder for every lookup; here every
 * instance answers from [places] (static: set it in each test's @Before). A name search gives the places whose
 * name or address contains the text (inside the bounds, when given), a reverse lookup the places nearest the point
 * first. The blocking calls go through these.
 */
@Implements(Geocoder::class)
class SharedGeocoder {
    companion object {
        /**
         * Nothing here clears the list, so entries stay until a test empties or replaces them.
         */
        val places = mutableListOf<Address>()

        fun place(name: String, addressLine: String, latitude: Double, longitude: Double): Address =
            Address(Locale.US).apply {
                featureName = name
                setAddressLine(0, addressLine)
                this.latitude = latitude
                this.longitude = longitude
            }

        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        // Places are ranked by squared distance in degrees. For the point (0,0), a place at (1,1)
        // scores 2 and one at (0,2) scores 4, so (1,1) comes first; then take trims the list to
        // maxResults.
        listener.onGeocode(places.sortedBy { (it.latitude - latitude).let { d -> d * d } + (it.longitude - longitude).let { d -> d * d } }
            .take(maxResults))
    }

    @Implementation
    fun getFromLocationName(
        locationName: String, maxResults: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
        upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener
    ) {
        // A box given as all zeros is treated as no box.
        val bounded = lowerLeftLatitude != 0.0 || lowerLeftLongitude != 0.0 || upperRightLatitude != 0.0 || upperRightLongitude != 0.0
        // The name must appear, ignoring case, in the feature name or the first address line, with
        // null counting as empty. When there is a box, both coordinate ranges are inclusive.
        listener.onGeocode(places.filter { address ->
            (address.featureName.orEmpty().contains(locationName, true) || address.getAddressLine(0).orEmpty().contains(locationName, true)) &&
                (!bounded || (address.latitude in lowerLeftLatitude..upperRightLatitude &&
                    address.longitude in lowerLeftLongitude..upperRightLongitude))
        }.take(maxResults))
    }
}
