/*
 * These tests check how the Application picks and registers this install's id. On first start it
 * makes a 32-digit hex id and creates a users document for it after a delay. On a later start it
 * reuses the stored id. When the id's document already belongs to another user, it makes a new id
 * and leaves that document untouched. user fetches one document and advances the looper so the
 * fetch can complete.
 */
package com.garravel.gps.trackinglocation.identity

import android.os.Looper
import ads.nativebinding.AppUtils
import com.garravel.gps.trackinglocation.Application
import com.garravel.gps.trackinglocation.host.HostDevice
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserIdentityTest {
    /**
     * The cast to the app's own Application gives access to deviceId and onCreate.
     */
    private val app = RuntimeEnvironment.getApplication() as Application

    @Before
    fun device() {
        HostDevice.prepare(app)
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun user(id: String): DocumentSnapshot {
        val task = FirebaseFirestore.getInstance().collection("users").document(id).get()
        idle(1)
        // result is read after one second of looper time, by which the fetch is expected to be
        // done.
        return task.result
    }

    @Test
    fun firstStartStoresAnIdAndCreatesItsUserDocumentAndTheNextStartKeepsIt() {
        // The Application's onCreate has run: no id was stored, so one is made and registered 1 s later.
        idle(2)
        val id = AppUtils.getUuid(app)
        assertTrue(id, Regex("[0-9a-f]{32}").matches(id))
        // The id held by the Application matches the stored one.
        assertEquals(app.deviceId, id)
        val doc = user(id)
        assertTrue(doc.exists())
        assertEquals(id, doc.get("uuid"))
        // The default name is "user" followed by 10 to 20 digits.
        assertTrue(Regex("user\\d{10,20}").matches(doc.get("name") as String))
        assertEquals("000000", doc.get("pass"))
        assertEquals("", doc.get("lat"))

        // Next start: the stored id is reused and no other user document is made.
        app.onCreate()
        idle(2)
        assertEquals(id, app.deviceId)
        assertEquals(id, AppUtils.getUuid(app))
        val all = FirebaseFirestore.getInstance().collection("users").get()
        idle(1)
        // There is still only one users document, so the second start registered nothing new.
        assertEquals(1, all.result.documents.size)
    }

    @Test
    fun anIdThatAnotherUserHoldsIsReplacedAndTheirDocumentKept() {
        // deviceId is read before the delayed registration runs; writing a document under it that
        // has only a name makes the id look taken.
        val taken = app.deviceId
        FirebaseFirestore.getInstance().collection("users").document(taken).set(mapOf("name" to "Ann"))
        // Four seconds lets the check find the taken id and register a replacement.
        idle(4)
        val id = AppUtils.getUuid(app)
        assertNotEquals(taken, id)
        assertEquals("Ann", user(taken).get("name"))
        assertEquals(id, user(id).get("uuid"))
    }
}
