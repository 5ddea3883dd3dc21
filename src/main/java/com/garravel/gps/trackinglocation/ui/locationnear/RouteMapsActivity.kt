/*
 * Builds the route fix by fix. The first fix creates a one-point polyline, each later fix is
 * appended to it, and the marker is replaced so only the newest fix carries one. The line lives in
 * fields, so it starts over whenever the activity is created anew.
 */
package com.garravel.gps.trackinglocation.ui.locationnear

import android.graphics.Color
import android.location.Location
import com.garravel.gps.trackinglocation.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Route map, opened by LocationNearbyActivity's third item: the route the device travels while the screen is open,
 * as a line through its fixes, with a marker at the latest one.
 */
class RouteMapsActivity : TrackedMapActivity(R.layout.activity_route_maps) {
    private var route: Polyline? = null
    private var marker: Marker? = null

    override fun onSuccess(location: Location) {
        val map = googleMap ?: return
        val position = LatLng(location.latitude, location.longitude)
        if (route == null) {
            route = map.addPolyline(PolylineOptions().add(position).color(Color.BLUE).width(10f))
        } else {
            // The points list is read, extended and written back whole, so after three fixes the
            // line holds three points.
            route!!.points = route!!.points + position
        }
        marker?.remove()
        marker = map.addMarker(MarkerOptions().position(position))
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
    }
}
