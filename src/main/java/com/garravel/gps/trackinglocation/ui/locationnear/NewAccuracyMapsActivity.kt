/*
 * Draws each fix from the tracker. The old marker is removed and a new one added, while a single
 * circle is created on the first fix and then moved and resized. The circle's radius is
 * Location.getAccuracy, which is in metres.
 */
package com.garravel.gps.trackinglocation.ui.locationnear

import android.graphics.Color
import android.location.Location
import android.widget.TextView
import com.garravel.gps.trackinglocation.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Accuracy map, opened by LocationNearbyActivity's seventh item: the own position as the device reports it, with a
 * circle of its accuracy radius and the accuracy in metres, following each new fix.
 */
class NewAccuracyMapsActivity : TrackedMapActivity(R.layout.activity_new_accuracy_maps) {
    private var marker: Marker? = null
    private var circle: Circle? = null

    override fun onSuccess(location: Location) {
        val map = googleMap ?: return
        val position = LatLng(location.latitude, location.longitude)
        marker?.remove()
        marker = map.addMarker(MarkerOptions().position(position))
        if (circle == null) {
            circle = map.addCircle(CircleOptions().center(position).radius(location.accuracy.toDouble())
                .strokeColor(Color.BLUE).fillColor(0x220000FF))
        } else {
            circle!!.center = position
            circle!!.radius = location.accuracy.toDouble()
        }
        // The label shows accuracy rounded to whole metres: 12.6 gives 13 and 12.4 gives 12.
        findViewById<TextView>(R.id.tv_accuracy).text = getString(R.string.location_accuracy, Math.round(location.accuracy))
        // The camera follows every fix, so any panning by the user is undone by the next update.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 17f))
    }
}
