/*
 * Checks NotifiActivity's alert history, which is read from MyDatabase's history DAO. Each row
 * shows a name, an arrived or left sentence and a formatted time, and the delete icon asks in a
 * dialog before removing anything. Tests insert rows through the same singleton database the
 * activity opens. @After closes that database and clears MyDatabase.instance, so the next test
 * builds a fresh one instead of reusing a closed one.
 */
package com.garravel.gps.trackinglocation.ui.notification

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.model.AlertHistoryEntity
import org.junit.After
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
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class NotifiActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter through getInstance, so after the reset in close a new database is created on first
     * use.
     */
    private val dao get() = MyDatabase.getInstance(app)!!.historyDao()

    @Before
    fun device() {
        HostDevice.prepare(app)
    }

    @After
    fun close() {
        MyDatabase.instance?.close()
        MyDatabase.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): NotifiActivity {
        val activity = Robolectric.buildActivity(NotifiActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun row(activity: NotifiActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.rcv_notification)
        // RecyclerView creates view holders only during layout. It is measured and laid out at
        // 1080×1920 first, or findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun alertRowsReadArrivedOrLeftWithTheirTime() {
        val time = 1_700_000_000_000L
        // The paired boolean flags choose the sentence: true then false reads "arrived", and false
        // then true reads "left", as the two rows show.
        dao.insert(AlertHistoryEntity(0, 1, "Home", "u1", "Ann", true, false, 1, time, false))
        dao.insert(AlertHistoryEntity(0, 2, "Work", "u2", "", false, true, 1, time, false))
        val activity = open()
        assertEquals("Ann", text(row(activity, 0), R.id.txt_name))
        assertEquals("Ann arrived at Home", text(row(activity, 0), R.id.txt_desc))
        // The expected string uses the same pattern, 12-hour hh:mm then day, month and year,
        // applied to the stored millisecond time.
        assertEquals(SimpleDateFormat("hh:mm - dd/MM/yyyy").format(time), text(row(activity, 0), R.id.txt_time))
        // A blank name shows as "---".
        assertEquals("--- left Work", text(row(activity, 1), R.id.txt_desc))
    }

    @Test
    fun deletingAnAlertAfterItsDialogRemovesItFromRoomAndLeavesTheSampleRow() {
        dao.insert(AlertHistoryEntity(0, 1, "Home", "u1", "Ann", true, false, 1, 100L, false))
        val activity = open()
        row(activity, 0).findViewById<View>(R.id.img_delete).performClick()
        // txtFeedBack is the dialog's confirming button, and the deletion only lands after the
        // looper runs.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtFeedBack).performClick()
        idle()
        assertTrue(dao.getAll().isEmpty())
        val sample = row(activity, 0)
        // With no alerts left, the adapter shows a single sample row with the no_alerts text and
        // its delete icon disabled.
        assertEquals(app.getString(R.string.no_alerts), text(sample, R.id.txt_desc))
        assertFalse(sample.findViewById<View>(R.id.img_delete).isEnabled)
    }

    @Test
    fun closingTheDialogKeepsTheAlert() {
        dao.insert(AlertHistoryEntity(0, 1, "Home", "u1", "Ann", true, false, 1, 100L, false))
        val activity = open()
        row(activity, 0).findViewById<View>(R.id.img_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // txtClose only dismisses the dialog, so the stored row count stays at 1.
        dialog.findViewById<View>(R.id.txtClose).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, dao.getAll().size)
    }
}
