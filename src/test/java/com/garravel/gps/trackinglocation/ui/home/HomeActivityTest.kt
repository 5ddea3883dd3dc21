/*
 * Drives HomeActivity under Robolectric on a device set up by HostDevice.prepare. It checks that a
 * GPS fix is written to the user's Firestore document, drawn on the map and followed by
 * LocationService starting. It also checks that each tile and menu entry starts its screen, that
 * permission dialogs hold a screen back until the grants arrive, and that back either asks for a
 * rating or exits. Every test starts the activity through startHome and reads Firestore through
 * user, which looks up the document keyed by the stored install id. Each helper advances the main
 * looper so the work it posts has finished.
 */
package com.garravel.gps.trackinglocation.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import ads.nativebinding.AppUtils
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.network.LocationService
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity
import com.garravel.gps.trackinglocation.ui.guide.GuideTwoActivity
import com.garravel.gps.trackinglocation.ui.locationnear.LocationNearbyActivity
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import alert.MessageDialog
import app.ads.LocationNotificationPermissionDialog
import app.ui.dialog.UserProfileDialog
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity
import com.garravel.gps.trackinglocation.ui.shareapp.ShareAppActivity
import com.nlbn.ads.rate.RateAppDiaLog
import dialogs.PermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * The Robolectric application that every shadow and Firestore lookup here goes through.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        HostDevice.prepare(app)
        // The Application registers this install's user 1 s after start.
        idle(2)
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs everything posted within that
     * span, including delayed posts such as the one-second registration. A plain idle would leave
     * those delayed posts waiting.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun user(): DocumentSnapshot {
        // The document id is whatever AppUtils stored for this install, so this only finds the
        // document the app itself wrote under that id.
        val task = FirebaseFirestore.getInstance().collection("users").document(AppUtils.getUuid(app)).get()
        idle()
        // The get completes only while the looper runs, so result is read after idle and not
        // before.
        return task.result
    }

    /**
     * These four grants let HomeActivity's permission checks pass without any dialog. The
     * no-permissions test skips this step on purpose.
     */
    private fun grantAll() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES
    )

    private fun startHome(): HomeActivity {
        // setup runs the whole create, start, resume and visible sequence before the looper is
        // idled.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        return home
    }

    @Test
    fun withPermissionsTheUsersPositionIsShownAndPushedAndTheServiceStarts() {
        grantAll()
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 10.5; longitude = 106.25; time = System.currentTimeMillis()
        })
        // The last known GPS fix is in place before startHome, so the activity can read it during
        // startup.
        startHome()
        val doc = user()
        // Coordinates are stored as strings, so the latitude 10.5 is expected as "10.5" and not as
        // a number.
        assertEquals("10.5", doc.get("lat"))
        assertEquals("106.25", doc.get("lng"))
        // gmap is read statically from HomeActivity, and single() fails unless exactly one marker
        // was added.
        assertEquals(10.5, HomeActivity.gmap!!.markers.single().position.latitude, 1e-9)
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun eachTileOpensItsScreen() {
        grantAll()
        val home = startHome()
        // Each click queues one intent, and nextStartedActivity removes it. That way the next
        // tile's assertion sees only its own intent.
        val tiles = mapOf(
            R.id.ll_add_friend to AddFriendActivity::class.java,
            R.id.iv_qr to CreateQRActivity::class.java,
            R.id.ll_location_nearby to LocationNearbyActivity::class.java,
            R.id.ll_zone_alert to VelviNixListActivity::class.java,
            R.id.ll_save_address to SaveAddressActivity::class.java,
            R.id.iv_guide to GuideTwoActivity::class.java,
            R.id.ll_realtime to HomeActivityMap::class.java,
        )
        for ((id, screen) in tiles) {
            home.findViewById<View>(id).performClick()
            idle()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
    }

    /** Answers the last permission request with a grant, the way the system hands it back. */
    private fun grantAsked(home: HomeActivity) {
        val asked = shadowOf(home).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        val answer = Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.requestedPermissions.size))
        // "@android:requestPermissions:" is the key the framework uses to route a permission
        // result to onRequestPermissionsResult instead of onActivityResult.
        shadowOf(home).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer)
        idle()
    }

    @Test
    fun withoutPermissionsTheDialogsAskAndAfterTheGrantTheAskedScreenOpens() {
        // grantAll is not called, so the zone alert click shows the location and notification
        // dialog instead of opening the screen.
        val home = startHome()
        home.findViewById<View>(R.id.ll_zone_alert).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LocationNotificationPermissionDialog && dialog.isShowing)
        // Each option asks for one permission. Only after both are granted does the dialog close
        // and the requested screen start.
        for (option in listOf(R.id.tv_allow_location, R.id.tv_allow_notification)) {
            dialog.findViewById<View>(option).performClick()
            grantAsked(home)
        }
        assertFalse(dialog.isShowing)
        assertEquals(VelviNixListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // QR also needs storage and camera: the combined dialog asks for the two still missing.
        home.findViewById<View>(R.id.iv_qr).performClick()
        val all = ShadowDialog.getLatestDialog()
        assertTrue(all is PermissionDialog && all.isShowing)
        for (option in listOf(R.id.btn_option_storage, R.id.btn_option_camera)) {
            all.findViewById<View>(option).performClick()
            grantAsked(home)
        }
        assertEquals(CreateQRActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Through the whole grant sequence, no MessageDialog was ever shown.
        assertFalse(ShadowDialog.getShownDialogs().any { it is MessageDialog })
    }

    @Test
    fun theMenuOpensTheProfileDialogWhoseEntriesOpenTheirScreens() {
        val home = startHome()
        val entries = mapOf(
            R.id.mp_call to ProfileActivity::class.java,
            R.id.mp_export to LanguageActivity::class.java,
            R.id.mp_save to ShareAppActivity::class.java,
        )
        // The menu is opened again for every entry, so each entry is clicked on a freshly shown
        // UserProfileDialog.
        for ((entry, screen) in entries) {
            home.findViewById<View>(R.id.iv_menu).performClick()
            idle()
            val menu = ShadowDialog.getLatestDialog()
            assertTrue(menu is UserProfileDialog && menu.isShowing)
            menu.findViewById<View>(entry).performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun backAsksForARatingOnTheNamedCountsAndOtherwiseExitsCountingTheExit() {
        val home = startHome()
        // counts starts at 1: the rate dialog instead of leaving.
        home.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is RateAppDiaLog)
        ShadowDialog.getLatestDialog().dismiss()

        // Preferences file "data" with key "counts" holds the back counter that decides between
        // rating and exit.
        val data = app.getSharedPreferences("data", 0)
        // commit writes synchronously, so the next back press already reads 2.
        data.edit().putInt("counts", 2).commit()
        // Worked example: at 2 the first back keeps the activity open, the second finishes it, and
        // counts ends at 3.
        home.onBackPressed()
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
        assertEquals(3, data.getInt("counts", 0))
    }
}
