/*
 * These tests cover the QR screen: it shows the user's own id as a QR code and text, saves, copies
 * and shares that code, asks for camera and media permissions, and adds a friend from a scanned
 * code. Setup follows AddFriendTest: prepare the device, close any open database, grant both
 * permissions, wait for the app's id, then seed a users document for friend42. Codes are checked
 * by decoding the bitmaps back with ZXing, not by comparing pixels. The camera.frames system
 * property points the scanner at an image file, and close clears it so a frame file cannot carry
 * over into later tests.
 */
package com.garravel.gps.trackinglocation.friends

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ads.nativebinding.AppUtils
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import com.makeramen.roundedimageview.RoundedDrawable
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.time.Duration

/**
 * NATIVE graphics mode gives bitmaps real drawn pixels, which decoding the codes depends on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var ownId: String

    @Before
    fun device() {
        HostDevice.prepare(app)
        close() // a database left open by an earlier test class belongs to another application
        // Granting both permissions up front lets the screen open without its permission dialog;
        // the permission test denies them again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        idle(2) // the Application stores this install's id and its user document
        ownId = AppUtils.getUuid(app)
        FirebaseFirestore.getInstance().collection("users").document("friend42")
            .set(UUser(name = "Mai", uuid = "friend42"))
        idle(1)
    }

    @After
    fun close() {
        System.clearProperty("camera.frames")
        MyDatabase.instance?.close()
        MyDatabase.instance = null
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Copies the pixels row by row into one ARGB int array, using the width as stride, for ZXing's
     * luminance source; a 300 by 300 image gives 90000 ints.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // The images are whole, upright codes; without PURE_BARCODE the finder search misses about
        // one random id in two hundred.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun ownQrShowsTheUsersIdAndIsSavedAndCopied() {
        val activity = Robolectric.buildActivity(CreateQRActivity::class.java).setup().get()
        idle(3)
        // This screen's ImageView holds a RoundedDrawable, so the bitmap is taken from its
        // sourceBitmap.
        val qr = activity.findViewById<ImageView>(R.id.qrImage).drawable as RoundedDrawable
        assertEquals(ownId, decode(qr.sourceBitmap))
        assertEquals(ownId, activity.findViewById<TextView>(R.id.scanValueText).text.toString())
        // The default user name starts with "user", as set when the Application registers this
        // install.
        assertTrue(activity.findViewById<TextView>(R.id.nameText).text.startsWith("user"))

        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The Downloads folder may not exist yet; save writes barcode_image.png into it.
        downloads.mkdirs()
        activity.findViewById<View>(R.id.saveButton).performClick()
        // The saved PNG is read back from its bytes and must decode to the same id.
        assertEquals(ownId, decode(File(downloads, "barcode_image.png").readBytes().let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }))

        activity.findViewById<View>(R.id.copyButton).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // Copy puts the id as the first item of the primary clip.
        assertEquals(ownId, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** A media store that takes no image. */
    class RefusingMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returning null from insert leaves the caller with no Uri to write the image to; the
         * share check below then expects nothing to start.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun anImageThatCannotBeStoredIsReportedOnSaveAndSharesNothing() {
        val activity = Robolectric.buildActivity(CreateQRActivity::class.java).setup().get()
        idle(3)
        // A folder where the image file would go: the file cannot be written.
        val blocked = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "barcode_image.png")
        // A directory sitting at the file's path makes writing the file fail, so save must report
        // an error.
        blocked.mkdirs()
        activity.findViewById<View>(R.id.saveButton).performClick()
        // The folder is removed right after the click so it no longer stands where the file goes.
        blocked.delete()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error:"))

        // Registering under MediaStore.AUTHORITY routes media content-resolver calls to the
        // refusing provider.
        Robolectric.setupContentProvider(RefusingMediaStore::class.java, MediaStore.AUTHORITY)
        activity.findViewById<View>(R.id.printButton).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun shareSendsTheQrImageWithTheOwnIdAndTheStoreLink() {
        val activity = Robolectric.buildActivity(CreateQRActivity::class.java).setup().get()
        idle(3)
        activity.findViewById<View>(R.id.printButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/png", share.action to share.type)
        assertEquals("ID: $ownId\nDownload App: https://play.google.com/store/apps/details?id=${app.packageName}",
            share.getStringExtra(Intent.EXTRA_TEXT))
        // EXTRA_STREAM is a content Uri; opening it through the resolver yields the shared PNG,
        // which must decode to the own id.
        val image = app.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!
        assertEquals(ownId, decode(image.use { android.graphics.BitmapFactory.decodeStream(it) }))
    }

    @Test
    fun permissionRowsAskForTheirOwnPermissionAndTheScreenOpensWhenBothAreGranted() {
        // Denied permissions make the screen open with its permission dialog, whose rows are
        // clicked below.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(CreateQRActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        for ((row, permission) in listOf(R.id.layout_camera to Manifest.permission.CAMERA, R.id.layout_media to Manifest.permission.READ_MEDIA_IMAGES)) {
            // Each row is clicked in turn and must request its own permission and no other.
            dialog.findViewById<View>(row).performClick()
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(permission), request.requestedPermissions.toList())
            shadowOf(app).grantPermissions(permission)
            // The system's answer, as the permission controller hands it back to the activity.
            val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED))
            // The result intent is built by hand and passed to dispatchRequestPermissionsResult
            // through reflection, because Activity does not expose that method.
            ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(Int::class.javaPrimitiveType, request.requestCode), ClassParameter.from(Intent::class.java, answer))
            // The request itself is recorded as a started activity, and reading
            // nextStartedActivity removes it, so the check at the end sees only starts made
            // afterwards.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        }
        // Once both permissions are granted the dialog is gone and the code shows the own id.
        assertTrue(!dialog.isShowing)
        assertEquals(ownId, activity.findViewById<TextView>(R.id.scanValueText).text.toString())
        assertEquals(null, shadowOf(activity).nextStartedActivity) // no trip to the settings screen
    }

    @Test
    fun scannedQrOfAnotherUserAddsThatUser() {
        // Encodes "friend42" as a 300 by 300 QR matrix.
        val matrix = QRCodeWriter().encode("friend42", BarcodeFormat.QR_CODE, 300, 300)
        val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // Each matrix bit becomes one pixel: set bits get -0x1000000 and clear bits get -1.
        for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, if (matrix.get(x, y)) -0x1000000 else -1)
        val frames = File.createTempFile("frames", ".png").apply { deleteOnExit() }
        frames.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("camera.frames", frames.path)

        val activity = Robolectric.buildActivity(CreateQRActivity::class.java).setup().get()
        idle(2) // the camera starts 1.5 s after the screen
        var dialog: Dialog? = null
        // Waits up to 200 rounds of 50 ms real sleep plus one second of looper time each, since
        // the scan needs real time to pass as well as main-looper work to run.
        for (i in 0 until 200) {
            Thread.sleep(50)
            idle(1)
            // Only a showing dialog that has btn_add counts; any other latest dialog is ignored
            // and the loop keeps waiting.
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_add) != null }
            if (dialog != null) break
        }
        // The dialog shows the name read from the seeded friend42 document.
        assertEquals("Mai", dialog!!.findViewById<TextView>(R.id.tv_username).text.toString())
        dialog.findViewById<View>(R.id.btn_add).performClick()
        idle(1)
        assertEquals(listOf("friend42"), MyDatabase.getInstance(app)!!.friendDao().getAll().map { it.uuid })
        assertEquals(HomeActivityMap::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
