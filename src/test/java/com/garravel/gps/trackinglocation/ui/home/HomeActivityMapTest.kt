/*
 * Exercises the home map screen against a prepared world. That world holds a geocoder shadow with
 * one lake address, an old last-known fix, a stored own id, Firestore user documents and Room
 * friend rows. Each test opens the screen and runs the main looper in rounds with short real
 * sleeps, so background friend loading and image decoding can post back. It then acts through the
 * map, the friend list, dialogs or local broadcasts. It checks markers, rows, Room contents,
 * preferences or started intents. The after step resets the static map, map type, database
 * instance and LanguageHelper fields, which outlive one activity.
 */
package com.garravel.gps.trackinglocation.ui.home

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.LanguageHelper
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.database.MySaveAddress
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.host.SharedGeocoder
import com.garravel.gps.trackinglocation.model.FriendUser
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity
import com.garravel.gps.trackinglocation.ui.findtheway.FindTheWayActivity
import com.garravel.gps.trackinglocation.ui.locationnear.LocationNearbyActivity
import com.garravel.gps.trackinglocation.ui.notification.NotifiActivity
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity
import app.ui.dialog.LocationDialog
import app.ui.dialog.MapSettingsDialog
import app.ui.dialog.UserProfileDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.maps.localserver.GeocodingServer
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SharedGeocoder::class])
class HomeActivityMapTest {
    /**
     * The fix and the own-position marker come from here, and lake is the one place the geocoder
     * knows.
     */
    private val here = LatLng(21.0278, 105.8342)
    private val lake = LatLng(21.0287, 105.8523)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        HostDevice.prepare(app)
        // A new process has its own broadcast manager: no screen of an earlier test receives this test's broadcasts.
        ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = here.latitude; longitude = here.longitude; time = 1 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        SharedGeocoder.places.clear()
        SharedGeocoder.places.add(Address(java.util.Locale.US).apply {
            featureName = "Hoan Kiem lake"
            thoroughfare = "Dinh Tien Hoang"
            setAddressLine(0, "1 Dinh Tien Hoang, Hoan Kiem, Ha Noi")
            latitude = lake.latitude
            longitude = lake.longitude
        })
        // KEY_UUID is the screen's own id. The me document is that user, and f1, stored in Room,
        // is the one friend every test starts with.
        app.getSharedPreferences(app.packageName, 0).edit().putString("KEY_UUID", "me").commit()
        val users = FirebaseFirestore.getInstance().collection("users")
        users.document("me").set(UUser(name = "Me", uuid = "me"))
        users.document("f1").set(UUser(name = "Anna", phone = "0123", lat = "21.03", lng = "105.85", uuid = "f1"))
        MyDatabase.getInstance(app)!!.friendDao().insert(FriendUser("f1"))
        // Lets the Firestore writes and the Room insert settle before a test opens the screen.
        idle()
    }

    @After
    fun close() {
        // Closing and dropping the database instance makes the next getInstance build a new one.
        // The static map and LanguageHelper fields go back to the values every test expects at the
        // start.
        MyDatabase.instance?.close()
        MyDatabase.instance = null
        HomeActivityMap.gmap = null
        HomeActivityMap.indexTypeMap = 1
        LanguageHelper.adCount = 0
        LanguageHelper.selectedIndex = -1
        LanguageHelper.selectedUuid = ""
    }

    /** Runs the main looper, letting the friend query (on Dispatchers.IO) and Glide's avatar decoding finish. */
    private fun idle(rounds: Int = 10) = repeat(rounds) {
        // idleFor advances the looper's fake clock, while the real sleep gives work on other
        // threads time to post results, which the next round then runs. Ten rounds make two
        // seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    private fun open(intent: Intent = Intent(app, HomeActivityMap::class.java)): HomeActivityMap {
        val activity = Robolectric.buildActivity(HomeActivityMap::class.java, intent).setup().get()
        // Twenty rounds, four seconds of looper time, let the first friend load reach the map and
        // the list.
        idle(20)
        return activity
    }

    private fun list(activity: HomeActivityMap) = activity.findViewById<RecyclerView>(R.id.recyclerviewlistUser).apply {
        // The fixed frame lays out the rows so findViewHolderForAdapterPosition can return them; a
        // row outside the frame would give null.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    private fun rowNames(activity: HomeActivityMap): List<String> {
        val rv = list(activity)
        // Reads the name of every adapter item, in adapter order.
        return (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString()
        }
    }

    @Test
    fun storedFriendShowsAsMarkerAndRowAndDeletingRemovesBoth() {
        val activity = open()
        val map = HomeActivityMap.gmap!!
        // Only the prefix of the own marker's title is checked, since it starts with the
        // your_location string.
        assertTrue(map.markers.any { it.title!!.startsWith(activity.getString(R.string.your_location)) })
        val friendMarker = map.markers.single { it.title == "Anna" }
        assertEquals(LatLng(21.03, 105.85), friendMarker.position)
        assertEquals(listOf("Anna"), rowNames(activity))

        // One delete must reach Room, the map and the list alike.
        deleteRow(activity, 0)
        assertEquals(emptyList<FriendUser>(), MyDatabase.getInstance(app)!!.friendDao().getAll())
        assertTrue(map.markers.none { it.title == "Anna" })
        assertEquals(emptyList<String>(), rowNames(activity))
    }

    /** Deletes a row from the vertical list that the expanded sheet shows, confirming with OK. */
    private fun deleteRow(activity: HomeActivityMap, position: Int) {
        // Setting the state directly expands the sheet at once, and the idle lets the list lay out
        // again.
        BottomSheetBehavior.from(activity.findViewById<View>(R.id.frameLayoutMyLocation)).state = BottomSheetBehavior.STATE_EXPANDED
        idle()
        val row = list(activity).findViewHolderForAdapterPosition(position)!!.itemView
        row.findViewById<View>(R.id.layout_delete).performClick()
        // getLatestDialog returns the dialog created most recently, so the confirmation must be
        // the last dialog opened by the delete click.
        val confirm: Dialog = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.tvOk).performClick()
        idle()
    }

    @Test
    fun deletingARowRemovesThatRowsFriendFromRoomWhateverItsStoredPositionAndKeepsTheSelection() {
        // Room holds f1, b0, g2; Firestore answers by document id, so b0 is row 0.
        val users = FirebaseFirestore.getInstance().collection("users")
        users.document("b0").set(UUser(name = "Bao", lat = "21.01", lng = "105.80", uuid = "b0"))
        users.document("g2").set(UUser(name = "Giang", lat = "21.02", lng = "105.81", uuid = "g2"))
        MyDatabase.getInstance(app)!!.friendDao().insert(FriendUser("b0"), FriendUser("g2"))
        val activity = open()
        // Rows follow document id order (b0, f1, g2), not Room insertion order, where f1 came
        // first.
        assertEquals(listOf("Bao", "Anna", "Giang"), rowNames(activity))
        // Row 1 is f1, so tapping it must set selectedUuid to f1.
        list(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("f1", LanguageHelper.selectedUuid)
        deleteRow(activity, 0)
        // Row 0 held b0, and only b0 leaves Room although f1 was stored before it. So the delete
        // goes by the row's uuid, not by its index in Room.
        assertEquals(listOf("f1", "g2"), MyDatabase.getInstance(app)!!.friendDao().getAll().map { it.uuid })
        assertEquals(listOf("Anna", "Giang"), rowNames(activity))
        // The selection moved up with Anna, so Giang's row (now at Anna's old index) still answers.
        list(activity).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.layout_item).performClick()
        idle()
        assertEquals("g2", LanguageHelper.selectedUuid)
    }

    @Test
    fun aFriendWithoutPositionOrLoadableAvatarLeavesTheOthersReachable() {
        // This friend has no position and an avatar path that cannot load. It still sorts first
        // (e0 before f1).
        FirebaseFirestore.getInstance().collection("users").document("e0")
            .set(UUser(name = "Em", avt = "/missing/avatar.png", uuid = "e0"))
        MyDatabase.getInstance(app)!!.friendDao().insert(FriendUser("e0"))
        val activity = open()
        assertEquals(listOf("Em", "Anna"), rowNames(activity))
        val map = HomeActivityMap.gmap!!
        // A marker click and a row click on the friend listed after it must both still work.
        map.performMarkerClick(map.markers.single { it.title == "Anna" })
        list(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("f1", LanguageHelper.selectedUuid)
    }

    @Test
    fun moreFriendsThanOneQueryTakesAreAllListed() {
        val users = FirebaseFirestore.getInstance().collection("users")
        // Thirty friends, u10 to u39, plus f1 give 31 rows. The latitude strings run from 21.010
        // (i = 10) to 21.039.
        for (i in 10 until 40) {
            users.document("u$i").set(UUser(name = "User $i", lat = "21.0$i", lng = "105.8", uuid = "u$i"))
            MyDatabase.getInstance(app)!!.friendDao().insert(FriendUser("u$i"))
        }
        val activity = open()
        assertEquals(31, list(activity).adapter!!.itemCount)
    }

    private fun pref() = app.getSharedPreferences(app.packageName, 0)

    /**
     * Pops the oldest unread started intent.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /** The LocationDialog that opens a second after a point is chosen. */
    private fun locationDialog(): LocationDialog {
        // Eight rounds are 1.6 seconds of looper time, past the one-second delay before the dialog
        // opens.
        idle(8)
        return ShadowDialog.getLatestDialog() as LocationDialog
    }

    private fun text(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    private fun saved() = MyDatabase.getInstance(app)!!.saveAddressDao().getAll()

    @Test
    fun tappingAFriendFocusesItAndCallOpensTheDialer() {
        val activity = open()
        // Tapping row 0, which is f1, selects it and moves the camera onto the position stored in
        // its document.
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals("f1", LanguageHelper.selectedUuid)
        assertEquals(LatLng(21.03, 105.85), HomeActivityMap.gmap!!.cameraPosition.target)

        BottomSheetBehavior.from(activity.findViewById<View>(R.id.frameLayoutMyLocation)).state = BottomSheetBehavior.STATE_EXPANDED
        idle()
        // The call button is reached on the list that the expanded sheet shows.
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_phone).performClick()
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The phone field of the f1 document becomes the tel: data of the dial intent.
        assertEquals("tel:0123", dial.dataString)
    }

    @Test
    fun mapTapOpensTheLocationDialogWhoseSaveTogglesTheAddressAndDirectionOpensTheRoute() {
        open()
        HomeActivityMap.gmap!!.performMapClick(lake)
        val dialog = locationDialog()
        assertEquals(lake, dialog.location)
        // ads_media_id shows the thoroughfare and ads_title_id the first address line. The status
        // starts at save_location because nothing is saved yet.
        assertEquals("Dinh Tien Hoang", text(dialog, R.id.ads_media_id))
        assertEquals("1 Dinh Tien Hoang, Hoan Kiem, Ha Noi", text(dialog, R.id.ads_title_id))
        assertEquals(app.getString(R.string.save_location), text(dialog, R.id.lbl_status))

        // The first flag click stores the address with the thoroughfare as its title and the
        // point's coordinates. The second click deletes it, and the label follows: saved, then
        // save.
        dialog.findViewById<View>(R.id.ads_flag).performClick()
        assertEquals(listOf("Dinh Tien Hoang" to "1 Dinh Tien Hoang, Hoan Kiem, Ha Noi"), saved().map { it.title to it.address })
        assertEquals(lake, LatLng(saved()[0].latitude!!, saved()[0].longitude!!))
        assertEquals(app.getString(R.string.saved), text(dialog, R.id.lbl_status))
        dialog.findViewById<View>(R.id.ads_flag).performClick()
        assertEquals(emptyList<MySaveAddress>(), saved())
        assertEquals(app.getString(R.string.save), text(dialog, R.id.lbl_status))

        dialog.findViewById<View>(R.id.ads_cta_id).performClick()
        // The direction click starts an intent that wraps the route intent in EXTRA_INTENT. Its
        // data takes the own fix as the start and the chosen point as the destination.
        val route = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://maps.google.com/maps?f=d&hl=en&saddr=21.0278,105.8342&daddr=21.0287,105.8523", route.dataString)
    }

    @Test
    fun searchingANameOpensTheLocationDialogForTheGeocodersPlace() {
        val activity = open()
        val search = activity.findViewById<EditText>(R.id.editTextSearch)
        search.setText("Hoan Kiem lake")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(lake, locationDialog().location)
    }

    @Test
    fun withTheSearchSettingOnSearchGoesThroughPlacesAndTheDialogAsksTheGeocodingService() {
        pref().edit().putBoolean("KEY_SEARCH_MAP", true).commit()
        // Port 0 lets the geocoding server take a free port. Its url reaches the dialog through a
        // system property, which finally clears so later tests never see it, and use closes the
        // server.
        GeocodingServer.start(app, 0).use { server ->
            System.setProperty(GeocodingServer.URL_PROPERTY, server.url())
            try {
                val activity = open()
                activity.findViewById<EditText>(R.id.editTextSearch).performClick()
                val picker = shadowOf(activity).nextStartedActivityForResult
                assertEquals(AutocompleteActivity::class.java.name, picker.intent.component!!.className)
                // The result intent carries this place, positioned at the lake, under the
                // places.autocomplete.place extra.
                val place = Place("geocoder:lake", "Hoan Kiem lake", null, lake, emptyList())
                shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                    Intent().putExtra("places.autocomplete.place", place))
                val dialog = locationDialog()
                assertEquals(lake, dialog.location)
                assertEquals("Dinh Tien Hoang", text(dialog, R.id.ads_media_id))
            } finally {
                System.clearProperty(GeocodingServer.URL_PROPERTY)
            }
        }
    }

    @Test
    fun aSavedAddressOpensTheDialogInItsSavedStateFromTheIntentAndTheBroadcast() {
        // The stored address opens in the edit_location state, while the broadcast one below,
        // which is not in Room, opens in save_location.
        val address = MySaveAddress(0, "Lake", null, "Hoan Kiem", lake.latitude, lake.longitude)
        MyDatabase.getInstance(app)!!.saveAddressDao().insert(address)
        val fromSaved = Intent(app, HomeActivityMap::class.java).putExtra("key", "changeSelect").putExtra("address", address)
        val activity = open(fromSaved)
        val dialog = locationDialog()
        assertEquals(lake, dialog.location)
        assertEquals(app.getString(R.string.edit_location), text(dialog, R.id.lbl_status))
        dialog.dismiss()
        // A later fix moves the own position only: the saved address is not opened again.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = here.latitude + 0.01; longitude = here.longitude; time = 100_000 })
        idle(8)
        // assertSame shows that the newer fix created no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())

        val other = LatLng(21.04, 105.84)
        // A key_home broadcast with key changeSelect opens the dialog for the address it carries.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("key_home").putExtra("key", "changeSelect")
            .putExtra("address", MySaveAddress(0, "Other", null, "", other.latitude, other.longitude)))
        val second = locationDialog()
        assertEquals(other, second.location)
        assertEquals(app.getString(R.string.save_location), text(second, R.id.lbl_status))
    }

    @Test
    fun broadcastsReloadFriendsToggleTheSheetAndPromptRating() {
        val activity = open()
        FirebaseFirestore.getInstance().collection("users").document("f2")
            .set(UUser(name = "Binh", lat = "21.01", lng = "105.80", uuid = "f2"))
        MyDatabase.getInstance(app)!!.friendDao().insert(FriendUser("f2"))
        val broadcasts = LocalBroadcastManager.getInstance(activity)
        // addFriend reloads friends, so f2, inserted after the screen opened, must appear on the
        // map and in the list.
        broadcasts.sendBroadcast(Intent("key_home").putExtra("key", "addFriend"))
        idle(20)
        // Only the two friend titles are kept, so the own marker is left out of the comparison.
        assertEquals(listOf("Anna", "Binh"), HomeActivityMap.gmap!!.markers.mapNotNull { it.title }.filter { it == "Anna" || it == "Binh" }.sorted())
        assertEquals(setOf("Anna", "Binh"), rowNames(activity).toSet())

        val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.frameLayoutMyLocation))
        // showFriend toggles the sheet: the first broadcast hides it, and the second brings it
        // back collapsed.
        broadcasts.sendBroadcast(Intent("key_home").putExtra("key", "showFriend"))
        idle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        broadcasts.sendBroadcast(Intent("key_home").putExtra("key", "showFriend"))
        idle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)

        broadcasts.sendBroadcast(Intent("key_home").putExtra("key", "showRate"))
        idle()
        val beforeRate = ShadowDialog.getLatestDialog()
        // After the second showRate, the latest dialog must be a new one and must be showing.
        broadcasts.sendBroadcast(Intent("key_home").putExtra("key", "showRate"))
        idle()
        assertTrue(beforeRate !== ShadowDialog.getLatestDialog() && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun mapTypeChosenInTheDialogIsAppliedAndStoredForTheNextStart() {
        // Kept as a controller so this first screen can be destroyed before the second start.
        val first = Robolectric.buildActivity(HomeActivityMap::class.java).setup()
        idle()
        first.get().findViewById<View>(R.id.llFindTheway).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MapSettingsDialog
        // Choosing ll_map_Topographic applies MAP_TYPE_SATELLITE at once and stores it in the two
        // preference flags.
        dialog.findViewById<View>(R.id.ll_map_Topographic).performClick()
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, HomeActivityMap.gmap!!.mapType)
        assertTrue(pref().getBoolean("KEY_SATELLITE_MAP", false))
        assertFalse(pref().getBoolean("KEY_NORMAL_MAP", true))
        first.pause().stop().destroy()

        open()
        // The second screen applies the stored choice on start, so the satellite type survives the
        // restart.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, HomeActivityMap.gmap!!.mapType)
    }

    @Test
    fun shortcutsOpenTheScreensTheCodeWiresThemTo() {
        val activity = open()
        fun click(id: Int) = activity.findViewById<View>(id).performClick()
        // Pairs each view id with the screen its click starts. The resource entry name labels any
        // failing assertion.
        val targets = mapOf(
            R.id.imageViewAuth to AddFriendActivity::class.java, R.id.imageViewNotif to FindTheWayActivity::class.java,
            R.id.rlDropdowMenu to LocationNearbyActivity::class.java, R.id.rlSetting to VelviNixListActivity::class.java,
            R.id.rlLo to NotifiActivity::class.java
        )
        for ((id, screen) in targets) {
            click(id)
            idle()
            assertEquals(activity.resources.getResourceEntryName(id), screen.name, started().component!!.className)
        }
        // rlFindTheWay opens a UserProfileDialog rather than starting a screen.
        click(R.id.rlFindTheWay)
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is UserProfileDialog)
    }
}
