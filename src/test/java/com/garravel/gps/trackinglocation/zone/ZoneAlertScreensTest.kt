/*
 * Drives the zone list and zone editor screens under Robolectric against the app's Room database,
 * checking both stored AlertZoneEntity rows and the names the list's RecyclerView shows. device()
 * prepares the host, grants fine location and plants a last known GPS fix that the editor takes as
 * its starting position. closeDb() closes and clears the database singleton after each test. Saves
 * and loads finish off the main thread, so checks go through waitFor, which idles the main looper
 * and polls. A click on the list only records a start intent; openCreate builds the editor from
 * that intent, so each test chains list, editor and list again.
 */
package com.garravel.gps.trackinglocation.zone

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.LanguageHelper
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.model.AlertZoneEntity
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixCreateActivity
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ZoneAlertScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the current singleton; the !! fails the test if getInstance
     * gives null.
     */
    private val db get() = MyDatabase.getInstance(app)!!

    @Before
    fun device() {
        HostDevice.prepare(app)
        // The create screen sets its click handlers once the location tracker reports a position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // These coordinates come back as School's latitude in the first test, where the tracker's
        // position is kept.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 21.0285; longitude = 105.8542 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
    }

    @After
    fun closeDb() {
        // Clearing the field makes the next test's getInstance open a new database instead of
        // handing back this closed one.
        MyDatabase.instance?.close()
        MyDatabase.instance = null
    }

    /** Runs the main looper until [done] holds; Room work runs on Dispatchers.IO. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 100 rounds of idle, check and a 50 ms sleep, about five seconds in all, giving
        // background threads time to post their results to the main looper.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
    }

    private fun openList(): VelviNixListActivity {
        val list = Robolectric.buildActivity(VelviNixListActivity::class.java).setup().get()
        // rowNames needs the adapter, which the screen sets only after setup returns.
        waitFor { list.findViewById<RecyclerView>(R.id.rcv_zone).adapter != null }
        return list
    }

    private fun rowNames(list: VelviNixListActivity): List<String> {
        val rv = list.findViewById<RecyclerView>(R.id.rcv_zone)
        // Robolectric lays nothing out on its own; measuring with spec 0 (UNSPECIFIED) and laying
        // out in a 1080x1920 box makes the RecyclerView bind holders, so
        // findViewHolderForAdapterPosition finds them, and a row outside that box would fail the
        // !! below.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name_text).text.toString()
        }
    }

    private fun row(list: VelviNixListActivity, position: Int): View {
        // Called only for its layout side effect, so that the holder at position is bound.
        rowNames(list)
        return list.findViewById<RecyclerView>(R.id.rcv_zone).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openCreate(list: VelviNixListActivity): VelviNixCreateActivity {
        // The editor is built from the very intent the list started, so anything the list put in
        // it, such as the zone being edited, reaches the editor.
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(VelviNixCreateActivity::class.java.name, intent.component!!.className)
        val create = Robolectric.buildActivity(VelviNixCreateActivity::class.java, intent).setup().get()
        // Runs what setup posted, including the location answer that the click handlers wait for.
        shadowOf(Looper.getMainLooper()).idle()
        return create
    }

    @Test
    fun addCreatesTwoZonesAndTheListShowsBoth() {
        val list = openList()
        // With no stored zone the list shows one placeholder row; the blank-name test shows it is
        // not in Room, and it is gone once real zones exist.
        assertEquals(listOf("Sample Location"), rowNames(list))
        for (name in listOf("School", "Home")) {
            list.findViewById<View>(R.id.iv_add_zone).performClick()
            val create = openCreate(list)
            // After these two clicks the stored zone has onEnter true, onLeave false and status 0,
            // as checked below.
            create.findViewById<View>(R.id.ll_danger).performClick()
            create.findViewById<View>(R.id.ll_on_leave).performClick()
            create.findViewById<EditText>(R.id.edt_name).setText(name)
            // School keeps the tracker's position; Home is picked with a tap on the map.
            if (name == "Home") create.googleMap!!.performMapClick(LatLng(21.05, 105.8))
            create.findViewById<View>(R.id.iv_done).performClick()
            // The next round reads a new start intent from the list, so the editor must be done
            // first.
            waitFor { create.isFinishing }
        }
        // The open list picks up both inserts without being reopened, in the order they were
        // added.
        waitFor { rowNames(list) == listOf("School", "Home") }
        val school = db.zoneAlertDao().getAll().first { it.zoneName == "School" }
        assertEquals(21.0285, school.latitude!!, 1e-9)
        assertEquals(true, school.onEnter)
        assertEquals(false, school.onLeave)
        assertEquals(0, school.status)
        assertEquals(LanguageHelper.maxZoneRadius, school.radius)
        // Home's longitude is the map tap's 105.8, not the planted fix's 105.8542.
        assertEquals(105.8, db.zoneAlertDao().getAll().first { it.zoneName == "Home" }.longitude!!, 1e-9)
    }

    @Test
    fun aBlankNameIsRefusedAndNothingIsStored() {
        val list = openList()
        list.findViewById<View>(R.id.iv_add_zone).performClick()
        val create = openCreate(list)
        // Only spaces: the name is refused after trimming, not just when it is empty.
        create.findViewById<EditText>(R.id.edt_name).setText("   ")
        create.findViewById<View>(R.id.iv_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(create.getString(R.string.zone_name_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(!create.isFinishing)
        assertTrue(db.zoneAlertDao().getAll().isEmpty())
    }

    @Test
    fun editWithTheKeyboardDoneUpdatesTheRowInRoomAndInTheList() {
        // Inserted before the list opens so its first load shows it; id 5 lets the test check that
        // editing keeps the row's key.
        db.zoneAlertDao().insert(AlertZoneEntity(5, "Office", 10.0, 20.0, "Road", true, true, 1, 600))
        val list = openList()
        row(list, 0).findViewById<View>(R.id.right_button).performClick()
        val edit = openCreate(list)
        val name = edit.findViewById<EditText>(R.id.edt_name)
        assertEquals("Office", name.text.toString())
        name.setText("Gym")
        // Saves through the keyboard's Done action instead of iv_done.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { edit.isFinishing }
        // single() shows the edit updated the row instead of adding one, with id and latitude kept
        // as inserted.
        val zone = db.zoneAlertDao().getAll().single()
        assertEquals(5, zone.id)
        assertEquals("Gym", zone.zoneName)
        assertEquals(10.0, zone.latitude!!, 0.0)
        waitFor { rowNames(list) == listOf("Gym") }
    }

    @Test
    fun deleteConfirmedInTheDialogRemovesTheZone() {
        db.zoneAlertDao().insert(AlertZoneEntity(5, "Office", 10.0, 20.0, "Road", true, true, 1, 600))
        db.zoneAlertDao().insert(AlertZoneEntity(6, "Park", 11.0, 21.0, "Lane", true, true, 1, 600))
        val list = openList()
        row(list, 0).findViewById<View>(R.id.left_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.delete_btn).performClick()
        // Read with no wait, so this passes only if the delete is done by the time performClick
        // returns.
        assertEquals(listOf("Park"), db.zoneAlertDao().getAll().map { it.zoneName })
        waitFor { rowNames(list) == listOf("Park") }
        assertTrue(!dialog.isShowing)
    }
}
