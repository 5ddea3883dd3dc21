/*
 * Checks RegisterActivity. Submitting a chosen country and phone number creates a Firestore user
 * under the activity's uuid, stores that id for the install and opens HomeActivityMap. If the
 * proposed id already has a document, a different id is used and the existing document is left
 * unchanged. @Before waits two seconds so the Application's startup registration has finished
 * before the activity runs.
 */
package com.garravel.gps.trackinglocation.ui.register

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import ads.nativebinding.AppUtils
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.model.Countries
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        HostDevice.prepare(app)
        idle(2) // the Application's own first-start registration is over
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun submittingAPhoneNumberCreatesTheUserStoresItsIdAndOpensTheMap() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // The spinner position is found by matching the "GB" code in Countries.countries. The idle
        // that follows lets the selection callback run.
        register.findViewById<Spinner>(R.id.spinner_country)
            .setSelection(Countries.countries.indexOfFirst { it.code == "GB" })
        idle(1)
        // Spaces and dashes are typed on purpose, since only the digits are kept.
        register.findViewById<EditText>(R.id.edt_phone).setText("7700 900-123")
        register.findViewById<View>(R.id.tv_submit).performClick()
        // Two seconds covers the Firestore write and starting the map screen.
        idle(2)

        val id = AppUtils.getUuid(app)
        assertEquals(register.uuid, id)
        val doc = FirebaseFirestore.getInstance().collection("users").document(id).get()
        idle(1)
        assertTrue(doc.result.exists())
        // The phone field keeps digits only; the chosen country's dial code goes in front.
        assertEquals("+447700900123", doc.result.get("phone"))
        assertEquals(id, doc.result.get("uuid"))
        // The email is the generated name with "@gmail.com" appended.
        assertEquals(doc.result.get("name").toString() + "@gmail.com", doc.result.get("email"))
        assertEquals(HomeActivityMap::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(register.isFinishing)
    }

    @Test
    fun anIdThatAnotherUserHoldsIsReplacedAndTheirDocumentKept() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val taken = register.uuid
        val users = FirebaseFirestore.getInstance().collection("users")
        // A document is written under the id the activity proposed before submit, so that id is
        // already taken when the submit happens.
        users.document(taken).set(mapOf("name" to "Ann"))
        register.findViewById<View>(R.id.tv_submit).performClick()
        // A longer idle covers the extra round of choosing and writing under a new id.
        idle(4)

        val id = AppUtils.getUuid(app)
        assertNotEquals(taken, id)
        assertEquals(register.uuid, id)
        val kept = users.document(taken).get()
        idle(1)
        // The earlier document still holds its own name, so registration did not overwrite it.
        assertEquals("Ann", kept.result.get("name"))
        assertEquals(HomeActivityMap::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
