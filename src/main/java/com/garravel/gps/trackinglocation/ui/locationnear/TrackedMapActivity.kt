/*
 * Sets the subclass's layout, waits for its map fragment, then starts LocationTracker with this
 * activity as callback. Because of that order, fixes only arrive once googleMap is set. onDestroy
 * removes the tracker from LocationManager's updates.
 */
package com.garravel.gps.trackinglocation.ui.locationnear

import android.location.LocationManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garravel.gps.trackinglocation.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import tracker.LocationFailedEnum
import tracker.LocationTracker
import tracker.LocationTrackerCallback

/**
 * A map screen that follows the device's own fixes: once the map is ready it starts the app's
 * LocationTracker, and stops its updates when the screen goes. Subclasses draw each fix.
 */
abstract class TrackedMapActivity(private val layoutId: Int) : AppCompatActivity(), OnMapReadyCallback,
    LocationTrackerCallback {
    var googleMap: GoogleMap? = null
    private var tracker: LocationTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must hold a SupportMapFragment with id google_map, otherwise the cast below
        // throws.
        setContentView(layoutId)
        (supportFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        tracker = LocationTracker(this, this)
    }

    override fun onFailed(locationFailedEnum: LocationFailedEnum) {
    }

    override fun onDestroy() {
        // The tracker is passed as a LocationListener. If the map never became ready, tracker is
        // null and there is nothing to remove.
        tracker?.let { getSystemService(LocationManager::class.java).removeUpdates(it) }
        super.onDestroy()
    }
}
