package com.garravel.gps.trackinglocation.ui.locationnear

import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garravel.gps.trackinglocation.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import tracker.LocationFailedEnum
import tracker.LocationTracker
import tracker.LocationTrackerCallback

/**
 * Route map, opened by LocationNearbyActivity's third item: the route the device travels while the screen is open,
 * as a line through its fixes, with a marker at the latest one.
 */
class RouteMapsActivity : AppCompatActivity(), OnMapReadyCallback, LocationTrackerCallback {
    var googleMap: GoogleMap? = null
    private var tracker: LocationTracker? = null
    private var route: Polyline? = null
    private var marker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_maps)
        (supportFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        tracker = LocationTracker(this, this)
    }

    override fun onSuccess(location: Location) {
        val map = googleMap ?: return
        val position = LatLng(location.latitude, location.longitude)
        if (route == null) {
            route = map.addPolyline(PolylineOptions().add(position).color(Color.BLUE).width(10f))
        } else {
            route!!.points = route!!.points + position
        }
        marker?.remove()
        marker = map.addMarker(MarkerOptions().position(position))
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
    }

    override fun onFailed(locationFailedEnum: LocationFailedEnum) {
    }

    override fun onDestroy() {
        tracker?.let { getSystemService(LocationManager::class.java).removeUpdates(it) }
        super.onDestroy()
    }
}
