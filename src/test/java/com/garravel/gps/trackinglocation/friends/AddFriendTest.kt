/*
 * These tests drive adding a friend by typed id. Setup prepares the device, waits for the
 * Application to store its own id and user document, then writes a users document for friend42 so
 * the lookup can find it. Each test goes through submitAndConfirm, which builds AddFriendActivity,
 * types the id, submits it and confirms in the dialog. The tests then check the stored friend
 * uuids, the latest toast and the next started activity. The database singleton is closed and
 * cleared both before and after each test, so every test works against a freshly opened database.
 */
package com.garravel.gps.trackinglocation.friends

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import ads.nativebinding.AppUtils
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.model.FriendUser
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddFriendTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit because it is only known after setup has let the Application store its id.
     */
    private lateinit var ownId: String

    @Before
    fun device() {
        HostDevice.prepare(app)
        close() // a database left open by an earlier test class belongs to another application
        idle(2) // the Application stores this install's id and its user document
        ownId = AppUtils.getUuid(app)
        // The document key and its uuid field are both friend42, so looking up the typed id finds
        // the name "Mai".
        FirebaseFirestore.getInstance().collection("users").document("friend42")
            .set(UUser(name = "Mai", uuid = "friend42"))
        idle(1)
    }

    @After
    fun close() {
        MyDatabase.instance?.close()
        MyDatabase.instance = null
    }

    /**
     * Advances the main looper's clock by the given seconds, running every posted or delayed task
     * that falls due in that span.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Goes through getInstance each time, so it still works after close() has cleared the
     * singleton.
     */
    private fun friends() = MyDatabase.getInstance(app)!!.friendDao().getAll().map { it.uuid }

    /** Types the id, submits, and confirms in the dialog that shows the looked-up user's name. */
    private fun submitAndConfirm(id: String, name: String?): AddFriendActivity {
        val activity = Robolectric.buildActivity(AddFriendActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edt_code).setText(id)
        activity.findViewById<View>(R.id.tv_add).performClick()
        // Three seconds lets the lookup finish and the confirm dialog appear before
        // getLatestDialog is read.
        idle(3)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // Passing null skips the name check, for ids whose displayed name the test does not fix.
        if (name != null) assertEquals(name, dialog.findViewById<TextView>(R.id.tv_name).text.toString())
        dialog.findViewById<View>(R.id.add_friend).performClick()
        idle(1)
        return activity
    }

    @Test
    fun friendAddedByIdIsStoredAndTheMapOpens() {
        val activity = submitAndConfirm("friend42", "Mai")
        assertEquals(listOf("friend42"), friends())
        // On success the map screen is started and this screen finishes.
        assertEquals(HomeActivityMap::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ownIdAndAnExistingFriendAreRefused() {
        // The own id is refused even after confirming: a toast appears, nothing is stored and the
        // screen stays open.
        var activity = submitAndConfirm(ownId, null)
        assertEquals(app.getString(R.string.error_add_self), ShadowToast.getTextOfLatestToast())
        assertTrue(friends().isEmpty())
        assertFalse(activity.isFinishing)

        // Inserting friend42 directly makes the next add a duplicate.
        MyDatabase.getInstance(app)!!.friendDao().insert(FriendUser("friend42"))
        activity = submitAndConfirm("friend42", "Mai")
        assertEquals(app.getString(R.string.friend_exists), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("friend42"), friends())
        // A refused duplicate starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
