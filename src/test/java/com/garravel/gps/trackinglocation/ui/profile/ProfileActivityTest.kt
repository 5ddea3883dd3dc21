/*
 * Checks ProfileActivity for a signed-in user. Saving writes the edited fields to the Firestore
 * user document and to LanguageHelper.currentUser. A picked image is uploaded and its URL stored
 * in avt. The action dialog either keeps the account or deletes it and returns to registration.
 * signedIn waits out the Application's startup registration, then writes a user document under a
 * fixed id, stores that id as the install's uuid and sets LanguageHelper.currentUser. The looper
 * must be idled between each step, because Firestore calls complete only while it runs.
 */
package com.garravel.gps.trackinglocation.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import ads.nativebinding.AppUtils
import app.ads.LanguageHelper
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.ui.register.RegisterActivity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertArrayEquals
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
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This id is both the Firestore document key and the uuid saved for the install, so user()
     * always reads the same document.
     */
    private val id = "0123456789abcdef0123456789abcdef"

    /** A registered user, as Register leaves it and Home loads it into LanguageHelper.currentUser. */
    @Before
    fun signedIn() {
        HostDevice.prepare(app)
        idle(2) // the Application's own first-start registration is over
        // The UUser fields are given by position, and the map below writes the same values into
        // the document by name.
        val user = UUser("user1234567890", "", "user1234567890@gmail.com", "+93700", "000000", "", "", id)
        FirebaseFirestore.getInstance().collection("users").document(id).set(
            hashMapOf("name" to user.name, "avt" to "", "email" to user.email, "phone" to user.phone,
                "pass" to "000000", "lat" to "", "lng" to "", "uuid" to id)
        )
        AppUtils.saveUuid(app, id)
        LanguageHelper.currentUser = user
        // The set completes before any test opens the activity and reads the document.
        idle(1)
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The get finishes only once the looper has idled, so result is read afterwards.
     */
    private fun user(): DocumentSnapshot {
        val task = FirebaseFirestore.getInstance().collection("users").document(id).get()
        idle(1)
        return task.result
    }

    private fun open() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

    @Test
    fun savingWritesTheEditedFieldsToTheUserDocument() {
        val profile = open()
        profile.findViewById<EditText>(R.id.edtName).setText("Ann")
        profile.findViewById<EditText>(R.id.edtEmail).setText("ann@example.com")
        profile.findViewById<EditText>(R.id.edtPhone).setText("+44 1234")
        profile.findViewById<View>(R.id.txtSave).performClick()
        // Two seconds covers the write to Firestore and the activity finishing.
        idle(2)

        val doc = user()
        assertEquals("Ann", doc.get("name"))
        assertEquals("ann@example.com", doc.get("email"))
        assertEquals("441234", doc.get("phone")) // the phone field keeps digits only
        assertEquals("Ann", LanguageHelper.currentUser!!.name)
        assertTrue(profile.isFinishing)
    }

    @Test
    fun aPickedAvatarIsUploadedAndItsUrlWrittenToAvt() {
        // Arbitrary bytes, used only for the byte-for-byte comparison after upload.
        val picked = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        val profile = open()
        profile.findViewById<View>(R.id.imgAvatar).performClick()
        // The avatar click starts a picker for a result. receiveResult answers it with a file Uri,
        // as if the user had picked that file.
        val pick = shadowOf(profile).nextStartedActivityForResult
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle(1)
        profile.findViewById<View>(R.id.txtSave).performClick()
        // A longer idle covers the upload followed by the document write.
        idle(3)

        val avt = user().get("avt") as String
        // Passing avt as the message shows the actual value if the suffix check fails.
        assertTrue(avt, avt.endsWith("images/$id.jpg"))
        // The stored URL's path is read back as a file and must match the picked bytes exactly.
        assertArrayEquals(picked.readBytes(), File(Uri.parse(avt).path!!).readBytes())
        assertEquals(avt, LanguageHelper.currentUser!!.avt)
    }

    @Test
    fun cancelKeepsTheAccountAndDeleteRemovesItAndReturnsToRegister() {
        val profile = open()
        // imgAction opens the account dialog. cancelBtn closes it and leaves the document, the
        // stored uuid and the form all as they were.
        profile.findViewById<View>(R.id.imgAction).performClick()
        val cancel = ShadowDialog.getLatestDialog()
        cancel.findViewById<View>(R.id.cancelBtn).performClick()
        idle(1)
        assertFalse(cancel.isShowing)
        assertTrue(user().exists())
        assertEquals(id, AppUtils.getUuid(app))
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.scrollView).visibility)

        profile.findViewById<View>(R.id.imgAction).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteBtn).performClick()
        idle(1)
        assertFalse(user().exists())
        // After deletion the stored uuid is an empty string, and RegisterActivity is started
        // through the application.
        assertEquals("", AppUtils.getUuid(app))
        assertEquals(RegisterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
