/*
 * This test opens the share-app screen and checks two things. Its QR image must decode to the
 * store link built from the package name, and the share button must start a chooser whose wrapped
 * send intent carries the same link as text.
 */
package com.garravel.gps.trackinglocation.friends

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.ui.shareapp.ShareAppActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareAppTest {
    @Test
    fun showsTheStoreLinkAsQrAndSharesIt() {
        val app = RuntimeEnvironment.getApplication()
        HostDevice.prepare(app)
        val link = "https://play.google.com/store/apps/details?id=" + app.packageName
        val activity = Robolectric.buildActivity(ShareAppActivity::class.java).setup().get()

        // Here the ImageView holds a plain BitmapDrawable, unlike the rounded drawable on the QR
        // screen.
        val bitmap: Bitmap = (activity.findViewById<ImageView>(R.id.qrCode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // Decoded without the PURE_BARCODE hint, using ZXing's default search.
        assertEquals(link, MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text)

        activity.findViewById<View>(R.id.iv_share_app).performClick()
        // The started intent is the chooser; the send intent inside it is read from EXTRA_INTENT
        // with the typed getParcelableExtra.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
