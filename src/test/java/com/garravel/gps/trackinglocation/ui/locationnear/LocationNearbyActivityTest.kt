/*
 * Walks the nearby-places flow. The category screen passes the current GPS fix to a details
 * screen, which lists and marks places from the shadowed geocoder. The accuracy and route screens
 * map the user's own fix. @Before grants fine location, turns on location and the GPS provider,
 * and simulates a fix at here with 12 m accuracy. It also clears SharedGeocoder.places, so no
 * places carry over between tests. choose clicks a category and returns the intent it fired, and
 * open checks that intent's target class and then starts that activity with it.
 */
package com.garravel.gps.trackinglocation.ui.locationnear

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.host.SharedGeocoder
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SharedGeocoder::class])
class LocationNearbyActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use fetches the LocationManager from the current application.
     */
    private val manager get() = app.getSystemService(LocationManager::class.java)
    private val here = LatLng(48.8566, 2.3522)

    @Before
    fun device() {
        HostDevice.prepare(app)
        SharedGeocoder.places.clear()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        fix(here, 12f)
    }

    /**
     * simulateLocation delivers the fix to any registered listeners. Both the wall-clock time and
     * the elapsed-realtime stamp are set to now, so the fix is current by either clock.
     */
    private fun fix(at: LatLng, accuracy: Float) = shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = at.latitude; longitude = at.longitude; this.accuracy = accuracy
        time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks [id] on the category screen and returns the screen it started. */
    private fun choose(id: Int): Intent {
        // A new category activity is built on every call, so no earlier click state carries over.
        val nearby = Robolectric.buildActivity(LocationNearbyActivity::class.java).setup().get()
        nearby.findViewById<View>(id).performClick()
        return shadowOf(nearby).nextStartedActivity
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        // Idling after setup lets work posted during startup finish before the caller asserts
        // anything.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    @Test
    fun choosingACategoryOpensItsDetailsWhichListAndMarkThePlacesFoundNearby() {
        // Of the three places, only the one that is both a coffee place and near here should
        // appear. The London coffee place and the nearby cinema are both expected to be left out.
        SharedGeocoder.places += listOf(
            SharedGeocoder.place("Coffee Corner", "12 Rue de Rivoli, Paris", 48.8570, 2.3530),
            SharedGeocoder.place("Cinema Rex", "1 Bd Poissonniere, Paris", 48.8708, 2.3475),
            SharedGeocoder.place("Coffee London", "1 Strand, London", 51.5074, -0.1278)
        )
        val intent = choose(R.id.rl_coffee)
        assertEquals("Coffee", intent.getStringExtra("place_type"))
        assertEquals(here.latitude, intent.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(here.longitude, intent.getDoubleExtra("longitude", 0.0), 1e-9)

        val details = open(LocationNearByDetailsActivity::class.java, intent)
        val list = details.findViewById<ListView>(R.id.lv_places)
        assertEquals(1, list.adapter.count)
        // Each list item is the place's name and address joined by a newline.
        assertEquals("Coffee Corner\n12 Rue de Rivoli, Paris", list.adapter.getItem(0))
        assertEquals(listOf(LatLng(48.8570, 2.3530)), details.googleMap!!.markers.map { it.position })
    }

    @Test
    fun beforeAndroidPTheSearchStartsFromTheGpsFixToo() {
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to O_MR1 (API 27) for one choose call. The finally block restores it
        // even if choose throws, so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.O_MR1)
        val intent = try { choose(R.id.rl_coffee) } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(here.latitude, intent.getDoubleExtra("latitude", 0.0), 1e-9)
    }

    @Test
    fun accuracyAndRouteItemsMapTheOwnPosition() {
        val accuracy = open(NewAccuracyMapsActivity::class.java, choose(R.id.rl_accuracy))
        val circle = accuracy.googleMap!!.circles.single()
        assertEquals(here, circle.center)
        // The circle radius equals the fix's 12 m accuracy, and the label shows the same value as
        // ±12 m.
        assertEquals(12.0, circle.radius, 1e-6)
        assertEquals("Accuracy: ±12 m", accuracy.findViewById<TextView>(R.id.tv_accuracy).text.toString())

        val route = open(RouteMapsActivity::class.java, choose(R.id.rl_route))
        val next = LatLng(48.8600, 2.3600)
        // A second fix after the route screen opens should extend the polyline, giving here then
        // next, in that order.
        fix(next, 10f)
        idle()
        assertEquals(listOf(here, next), route.googleMap!!.polylines.single().points)
    }
}
