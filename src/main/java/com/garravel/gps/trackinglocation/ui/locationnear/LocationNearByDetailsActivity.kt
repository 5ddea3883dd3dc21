/*
 * Runs the whole search synchronously in onCreate. findPlaces fills places from the Geocoder, the
 * list adapter is built from that result, and only then is the map requested, so onMapReady marks
 * the same places the list shows. Both the search box and the camera are centred on the origin
 * read from the intent, which is 0.0, 0.0 when the extras are missing.
 */
package com.garravel.gps.trackinglocation.ui.locationnear

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garravel.gps.trackinglocation.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.io.IOException
import java.util.Locale

/**
 * Nearby places of one category, opened by LocationNearbyActivity with extras latitude, longitude and place_type:
 * the Geocoder finds places of that name around the point; they are listed and marked on the map.
 */
class LocationNearByDetailsActivity : AppCompatActivity(), OnMapReadyCallback {
    var googleMap: GoogleMap? = null
    val places = ArrayList<Address>()
    private var origin = LatLng(0.0, 0.0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_near_by_details)
        origin = LatLng(intent.getDoubleExtra("latitude", 0.0), intent.getDoubleExtra("longitude", 0.0))
        // The category travels as a query word ("House+yard"); the Geocoder is asked for plain words.
        val placeType = intent.getStringExtra("place_type").orEmpty().replace('+', ' ')
        findViewById<TextView>(R.id.tv_title).text = placeType
        findPlaces(placeType)
        val list = findViewById<ListView>(R.id.lv_places)
        list.emptyView = findViewById(R.id.tv_empty)
        // Each row joins the place's name and first address line, dropping nulls and duplicates. A
        // name "Park" with address "Park" gives one line, and a missing name gives only the
        // address. The rows are copied from places here, so later changes to places would not
        // reach the list.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            places.map { listOfNotNull(it.featureName, it.getAddressLine(0)).distinct().joinToString("\n") })
        (supportFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment).getMapAsync(this)
    }

    /** Places named [placeType] within SEARCH_SPAN degrees of the origin. */
    private fun findPlaces(placeType: String) {
        try {
            // The box runs from lower-left latitude and longitude to upper-right, clamped to the
            // valid ranges so a point near a pole or the date line stays legal. For example,
            // latitude 89.98 gives a top edge of 90.0, not 90.03.
            @Suppress("DEPRECATION")
            val found = Geocoder(this, Locale.getDefault()).getFromLocationName(
                placeType, MAX_PLACES,
                (origin.latitude - SEARCH_SPAN).coerceAtLeast(-90.0), (origin.longitude - SEARCH_SPAN).coerceAtLeast(-180.0),
                (origin.latitude + SEARCH_SPAN).coerceAtMost(90.0), (origin.longitude + SEARCH_SPAN).coerceAtMost(180.0)
            )
            // Only results with coordinates are kept, since onMapReady reads latitude and
            // longitude from each one. A null result leaves places empty.
            found?.filterTo(places) { it.hasLatitude() && it.hasLongitude() }
        } catch (e: IOException) {
            // A failed lookup leaves places empty, so the list shows tv_empty instead.
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        for (place in places) {
            map.addMarker(
                MarkerOptions().position(LatLng(place.latitude, place.longitude))
                    .title(place.featureName ?: place.getAddressLine(0))
            )
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(origin, 13f))
    }

    companion object {
        const val MAX_PLACES = 20
        /** About 5 km of latitude. */
        const val SEARCH_SPAN = 0.05
    }
}
