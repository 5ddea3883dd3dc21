/*
 * Checks SaveAddressActivity's list of saved addresses, which is read from the Room DAO. When the
 * screen was opened with isHome true, tapping a row starts HomeActivityMap with the address.
 * Otherwise the tap sends the address in a local broadcast on "key_home" and starts nothing. In
 * selection mode, taps mark rows into SaveAddressActivity.addressCache, and a dialog confirms
 * deleting them. An empty list shows a sample row that opens nothing. addressCache and
 * reloadAdsFlag are static, so @Before resets both. @After closes and nulls the MyDatabase
 * singleton so each test starts with an empty database.
 */
package com.garravel.gps.trackinglocation.ui.saveaddress

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.database.MySaveAddress
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap
import com.makeramen.roundedimageview.RoundedDrawable
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SaveAddressActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter through getInstance, so a new database is opened after close has reset the
     * singleton.
     */
    private val dao get() = MyDatabase.getInstance(app)!!.saveAddressDao()

    @Before
    fun device() {
        HostDevice.prepare(app)
        SaveAddressActivity.addressCache.clear()
        SaveAddressActivity.reloadAdsFlag = false
    }

    @After
    fun close() {
        MyDatabase.instance?.close()
        MyDatabase.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(isHome: Boolean): SaveAddressActivity {
        // The isHome extra decides whether a tapped address is returned by starting
        // HomeActivityMap or by broadcast.
        val intent = Intent(app, SaveAddressActivity::class.java).putExtra("isHome", isHome)
        val activity = Robolectric.buildActivity(SaveAddressActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun rows(activity: SaveAddressActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.rcl_list_save_address)
        list.measure(0, 0)
        // RecyclerView creates view holders only during layout, so it is measured and laid out at
        // a fixed size before any row is looked up.
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun savedAddressIsListedAndOpeningItFromHomeShowsItsPointOnTheMap() {
        // MySaveAddress takes, by position, the title, image bytes, description, latitude and
        // longitude. An empty byte array stands for no photo.
        dao.insert(MySaveAddress("Park", byteArrayOf(), "Road 1", 3.0, 4.0))
        val activity = open(isHome = true)
        val first = row(rows(activity), 0)
        assertEquals("Park", first.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Road 1", first.findViewById<TextView>(R.id.tv_description).text.toString())

        first.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivityMap::class.java.name, started.component!!.className)
        // The map screen is told what to do through the "changeSelect" key, and the address itself
        // travels as a Serializable extra.
        assertEquals("changeSelect", started.getStringExtra("key"))
        val sent = started.getSerializableExtra("address") as MySaveAddress
        assertEquals(3.0, sent.latitude!!, 0.0)
        assertEquals(4.0, sent.longitude!!, 0.0)
        assertTrue(activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRowReusedForTheEmptyListShowsNoEarlierPhoto() {
        val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        dao.insert(MySaveAddress("Park", png, "Road 1", 3.0, 4.0))
        val activity = open(isHome = true)
        val holder = rows(activity).findViewHolderForAdapterPosition(0)!!
        val image = holder.itemView.findViewById<ImageView>(R.id.img_address)
        // Reads the centre pixel of the RoundedDrawable's source bitmap. It returns null when the
        // image holds no RoundedDrawable.
        fun shown() = (image.drawable as? RoundedDrawable)?.sourceBitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        assertEquals(Color.RED, shown())

        // The holder that showed the photo is rebound at position 0 after the data is emptied, the
        // same path taken when the sample row reuses it. The red image must not remain.
        activity.adapter!!.setData(emptyList())
        activity.adapter!!.onBindViewHolder(holder, 0)
        assertNotEquals(Color.RED, shown())
    }

    @Test
    fun openingAnAddressFromTheMenuSendsItBackToTheMapScreen() {
        dao.insert(MySaveAddress("Work", byteArrayOf(), "Road 2", 5.0, 6.0))
        val received = ArrayList<Intent>()
        // The receiver is registered before the activity opens, so the broadcast sent on tap is
        // captured.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter("key_home"))
        val activity = open(isHome = false)

        row(rows(activity), 0).performClick()
        idle()
        assertEquals("changeSelect", received.single().getStringExtra("key"))
        assertEquals(6.0, (received.single().getSerializableExtra("address") as MySaveAddress).longitude!!, 0.0)
        // Opened without isHome, the tap starts nothing and only broadcasts before finishing.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun selectedAddressesAreDeletedAfterTheDialog() {
        listOf("A", "B", "C").forEach { dao.insert(MySaveAddress(it, byteArrayOf(), "Road $it", 1.0, 2.0)) }
        val activity = open(isHome = true)
        // iv_select switches the list into selection mode.
        activity.findViewById<View>(R.id.iv_select).performClick()
        val list = rows(activity)
        // Rows 0 and 2, A and C, are marked, so after deletion only B should remain.
        row(list, 0).performClick()
        row(list, 2).performClick()
        // In selection mode a tap marks the row and opens nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        // The list is laid out again so the marked row's view reflects its selected state.
        assertEquals(View.VISIBLE, row(rows(activity), 2).findViewById<View>(R.id.img_selected).visibility)

        activity.findViewById<View>(R.id.iv_delete).performClick()
        // tv_delete confirms the dialog. Afterwards iv_select is shown again and reloadAdsFlag
        // stays false.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick()
        idle()
        assertEquals(listOf("B"), dao.getAll().map { it.title })
        assertEquals(1, rows(activity).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_select).visibility)
        assertFalse(SaveAddressActivity.reloadAdsFlag)
    }

    @Test
    fun tappingAMarkedRowAgainUnmarksItAndCancelDeletesNothingButShowsSelectAgain() {
        listOf("A", "B").forEach { dao.insert(MySaveAddress(it, byteArrayOf(), "Road $it", 1.0, 2.0)) }
        val activity = open(isHome = true)
        activity.findViewById<View>(R.id.iv_select).performClick()
        row(rows(activity), 0).performClick()
        row(rows(activity), 1).performClick()
        // Tapping row 1 a second time unmarks it, so addressCache holds only A.
        row(rows(activity), 1).performClick()
        assertEquals(listOf("A"), SaveAddressActivity.addressCache.map { it.title })

        activity.findViewById<View>(R.id.iv_delete).performClick()
        // tv_cancel deletes nothing, and both rows remain in the DAO.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        idle()
        assertEquals(2, dao.getAll().size)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_select).visibility)
    }

    @Test
    fun withNoSavedAddressTheSampleRowOpensNothing() {
        val activity = open(isHome = true)
        val sample = row(rows(activity), 0)
        // With nothing saved, the single row shows you_have_not_save_any_address as its title.
        assertEquals(app.getString(R.string.you_have_not_save_any_address), sample.findViewById<TextView>(R.id.tv_title).text.toString())
        sample.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(activity.isFinishing)
        // Clicking the sample row starts nothing and keeps the activity open. The latest toast is
        // ad_failed_to_load.
        assertEquals(app.getString(R.string.ad_failed_to_load), ShadowToast.getTextOfLatestToast())
    }
}
