/*
 * These tests run LocationService under Robolectric against the Firestore users collection. Setup
 * stores "me" as this install's id, writes its users document and adds "ann" as a friend, so the
 * service follows Ann's document. Tests move Ann by rewriting her lat and lng, then check the zone
 * history rows and alert notifications that follow. They also cover the restart alarm on task
 * removal, removal of location listeners, and upload of the device's own fix. db is a getter, and
 * closeDb clears the singleton after each test, so each test opens the database afresh.
 */
package com.garravel.gps.trackinglocation.network

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.model.AlertZoneEntity
import com.garravel.gps.trackinglocation.model.FriendUser
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = MyDatabase.getInstance(app)!!
    private val users get() = FirebaseFirestore.getInstance().collection("users")
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun device() {
        HostDevice.prepare(app)
        // commit writes synchronously, so the id is in place before the service first reads it.
        app.getSharedPreferences(app.packageName, 0).edit().putString("KEY_UUID", "me").commit()
        // Empty lat and lng give this user no position yet.
        users.document("me").set(mapOf("uuid" to "me", "name" to "Me", "lat" to "", "lng" to ""))
        db.friendDao().insert(FriendUser("ann"))
    }

    @After
    fun closeDb() {
        MyDatabase.instance?.close()
        MyDatabase.instance = null
    }

    /**
     * Runs only the tasks already due, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Moves the friend: writes lat/lng to her users document, as her own service would. */
    private fun moveAnn(lat: Double, lng: Double) {
        // Coordinates are written as strings, the same form the upload test reads back.
        users.document("ann").set(mapOf("uuid" to "ann", "name" to "Ann", "lat" to lat.toString(), "lng" to lng.toString()))
        idle()
    }

    private fun startService(): LocationService {
        // Creates the service, then sends one start command with start id 1.
        val service = Robolectric.buildService(LocationService::class.java, Intent()).create().startCommand(0, 1).get()
        idle()
        return service
    }

    /**
     * Keeps only notification texts that mention Ann, which leaves out the foreground
     * notification.
     */
    private fun alertText() = notifications.allNotifications
        .map { it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString() }
        .filter { it.contains("Ann") }

    @Test
    fun aFriendLeavingAndEnteringAZoneIsStoredAndNotified() {
        // Zone 3 has both notify flags set, so both entering and leaving alert.
        db.zoneAlertDao().insert(AlertZoneEntity(3, "School", 21.0, 105.0, "Road", true, true, 1, 600))
        moveAnn(21.001, 105.0) // ~111 m from the centre: inside
        val service = startService()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // The first reading is only recorded: no alert for where the friend already is.
        assertEquals(listOf(true), db.historyDao().getAll().map { it.onEnter })
        assertTrue(alertText().isEmpty())

        moveAnn(21.01, 105.0) // ~1.1 km: outside
        // The leave adds a second row carrying the zone id and name and the friend's uid and name.
        val left = db.historyDao().getAll().last()
        assertEquals(listOf("School", "Ann", "ann"), listOf(left.zoneName, left.userName, left.uid))
        assertEquals(3, left.zoneId)
        assertTrue(left.onLeave)
        assertEquals(listOf("Ann has left School."), alertText())
        // Alerts go out on the "channel_name" channel; a leave uses the notif_exit layout.
        val leftNotification = notifications.allNotifications.last { it.channelId == "channel_name" }
        assertEquals(R.layout.notif_exit, leftNotification.contentView.layoutId)

        moveAnn(21.0, 105.0)
        assertTrue(db.historyDao().getAll().last().onEnter)
        // Three rows: the first reading, the leave and the entry.
        assertEquals(3, db.historyDao().getAll().size)
        // single fails unless exactly one enter alert went out on that channel.
        val entered = notifications.allNotifications.single {
            it.channelId == "channel_name" && it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString() == "Ann arrived School."
        }
        assertEquals(R.layout.notif_enter, entered.contentView.layoutId)
    }

    @Test
    fun theRestartAlarmIsArmedWhenTheTaskIsRemovedNotOnEveryStart() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val service = startService()
        // Starting alone schedules no alarm.
        assertEquals(0, alarms.scheduledAlarms.size)
        service.onTaskRemoved(Intent())
        val alarm = alarms.scheduledAlarms.single()
        // The alarm's PendingIntent starts LocationService again, rather than an activity or a
        // broadcast.
        assertTrue(shadowOf(alarm.operation).isServiceIntent)
        assertEquals(LocationService::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
    }

    @Test
    fun aZoneThatOnlyNotifiesOnLeaveRaisesNothingOnEnteringButAlertsTheNextLeave() {
        db.zoneAlertDao().insert(AlertZoneEntity(4, "Gym", 21.0, 105.0, "Road", false, true, 1, 600))
        // Ann begins outside Gym, so the first reading is stored with onEnter false.
        moveAnn(21.01, 105.0)
        startService()
        moveAnn(21.0, 105.0) // entering a zone that only notifies on leave
        assertTrue(alertText().isEmpty())
        moveAnn(21.01, 105.0)
        // The entry is stored as a row even though it raises no alert; the rows are outside,
        // inside and outside again.
        assertEquals(listOf(false, true, false), db.historyDao().getAll().map { it.onEnter })
        assertEquals(listOf("Ann has left Gym."), alertText())
    }

    @Test
    fun listenersOfAnEarlierStartAreReplacedAndAllGoAtDestroy() {
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        db.zoneAlertDao().insert(AlertZoneEntity(3, "School", 21.0, 105.0, "Road", true, true, 1, 600))
        moveAnn(21.0, 105.0)
        val controller = Robolectric.buildService(LocationService::class.java, Intent()).create().startCommand(0, 1)
        // A second start command, with start id 2, on the same instance must not add a second
        // listener.
        controller.startCommand(0, 2)
        idle()
        assertEquals(1, lm.getLocationUpdateListeners().size)
        controller.destroy()
        assertEquals(0, lm.getLocationUpdateListeners().size)
        moveAnn(21.01, 105.0) // leaves after the service is gone
        // Only the first reading's row remains; the move after destroy adds nothing.
        assertEquals(1, db.historyDao().getAll().size)
    }

    @Test
    fun theOwnPositionIsUploadedWhenOnline() {
        val lm = app.getSystemService(LocationManager::class.java)
        startService()
        // Feeds a GPS fix to the listeners the service registered.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85; longitude = 2.35 })
        // The upload runs on Dispatchers.IO; the stand-in completes its tasks on the main looper.
        fun myLat() = users.document("me").get().also { idle() }.result.get("lat")
        // Waits up to 100 rounds of 50 ms real sleep, because the upload runs off the main looper
        // and takes real time.
        for (i in 0 until 100) {
            idle()
            if (myLat() == "48.85") break
            Thread.sleep(50)
        }
        // The upload stores the coordinates as strings, "48.85" and "2.35".
        assertEquals("48.85", myLat())
        assertEquals("2.35", users.document("me").get().also { idle() }.result.get("lng"))
    }
}
