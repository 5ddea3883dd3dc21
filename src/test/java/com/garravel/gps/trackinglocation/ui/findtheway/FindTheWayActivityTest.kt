/*
 * Checks that the way-finding screen geocodes places and marks them on the map. It uses a geocoder
 * shadow that answers from a fixed place list and a simulated GPS fix placed at the first of those
 * places. One test lets the screen fill its start field from its own position, then geocodes a
 * typed destination. The other turns on the places-search preference, so the destination field
 * opens the autocomplete screen, and that screen's result is handed back by hand. Both end with
 * the same check that the destination text and its marker match the place.
 */
package com.garravel.gps.trackinglocation.ui.findtheway

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.host.SharedGeocoder
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.AutocompleteActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SharedGeocoder::class])
class FindTheWayActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The GPS fix is put at this place, so reverse geocoding the own position should give its
     * first address line.
     */
    private val home = SharedGeocoder.place("Home", "10 Rue Cler, Paris", 48.8566, 2.3007)
    private val tower = SharedGeocoder.place("Eiffel Tower", "Champ de Mars, 5 Av. Anatole France, Paris", 48.8584, 2.2945)

    @Before
    fun device() {
        HostDevice.prepare(app)
        // Clearing first keeps places from other tests out, so the geocoder can answer only with
        // these two.
        SharedGeocoder.places.apply { clear(); addAll(listOf(home, tower)) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is stamped with the current time and sent through the enabled GPS provider, so
        // listeners on that provider receive it.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = home.latitude; longitude = home.longitude; time = System.currentTimeMillis()
        })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles once after setup so that posted geocoding and map callbacks have run before the test
     * reads the screen.
     */
    private fun start(): FindTheWayActivity = Robolectric.buildActivity(FindTheWayActivity::class.java).setup().get().also { idle() }

    /**
     * Both the info text and exactly one marker titled with the address line must match the place.
     * single fails on zero markers and on duplicate markers with that title.
     */
    private fun assertMarked(activity: FindTheWayActivity, place: android.location.Address) {
        assertEquals(place.getAddressLine(0), activity.binding.tvContentInfo.text.toString())
        val marker = activity.googleMap!!.markers.single { it.title == place.getAddressLine(0) }
        assertEquals(LatLng(place.latitude, place.longitude), marker.position)
    }

    @Test
    fun ownPositionAndTypedDestinationAreGeocodedAndMarked() {
        val activity = start()
        assertEquals(home.getAddressLine(0), activity.binding.edtSearch1.text.toString())
        assertEquals(LatLng(home.latitude, home.longitude), activity.myMarker!!.position)

        // The lower-case query still has to resolve to the tower entry from the shared list.
        activity.binding.edtSearch2.setText("eiffel tower")
        activity.binding.edtSearch2.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertMarked(activity, tower)
        // Two markers: the own position and the destination.
        assertEquals(2, activity.googleMap!!.markers.size)
    }

    @Test
    fun withSearchSettingTheDestinationComesFromThePlacesSearch() {
        // commit writes synchronously, so the setting is stored before the screen starts.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("KEY_SEARCH_MAP", true).commit()
        val activity = start()
        activity.binding.edtSearch2.performClick()
        // The click must start the autocomplete screen for a result, not as a plain start, or this
        // lookup finds nothing.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AutocompleteActivity::class.java.name, request.intent.component!!.className)

        val search = Robolectric.buildActivity(AutocompleteActivity::class.java, request.intent).setup().get()
        search.findViewById<EditText>(android.R.id.edit).apply { setText("Eiffel") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        val list = search.findViewById<ListView>(android.R.id.list)
        // Clicking row 0 of the filled result list is expected to set the search screen's result.
        list.performItemClick(null, 0, 0)
        // The result code and data that the search screen set are handed back to the map screen,
        // as Android would deliver them.
        shadowOf(activity).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        idle()
        assertMarked(activity, tower)
    }
}
