/*
 * Builds the share screen. An HTML string resource becomes the description, the share and back
 * buttons go to ShareClickListener codes 0 and 1, and a QR code of the app's Play Store page fills
 * the image view. On each resume it passes this activity class to
 * AppOpenManager.enableAppResumeWithActivity.
 */
package com.garravel.gps.trackinglocation.ui.shareapp

import android.graphics.Bitmap
import android.view.LayoutInflater
import app.listener.ShareClickListener
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.nlbn.ads.util.AppOpenManager
import com.garravel.gps.trackinglocation.databinding.ActivityShareAppBinding
import com.google.zxing.WriterException
import androidx.core.text.HtmlCompat
import ads.nativebinding.AppUtils

class ShareAppActivity : BaseActivity<ActivityShareAppBinding>() {

    companion object {
        /**
         * 0 equals HtmlCompat.FROM_HTML_MODE_LEGACY, which separates block-level elements with
         * blank lines.
         */
        const val DEFAULT_FLAG = 0
    }
    /**
     * Set only when QR encoding succeeds; stays null if it throws.
     */
    private var qrBitmap: Bitmap? = null

    override fun setBinding(inflater: LayoutInflater): ActivityShareAppBinding {
        return ActivityShareAppBinding.inflate(inflater)
    }

    override fun initView() {
        binding.txtShare.text = HtmlCompat.fromHtml(getString(R.string.running_status_text), DEFAULT_FLAG)
        binding.ivShareApp.setOnClickListener(ShareClickListener(this@ShareAppActivity, 0))
        binding.ivBack.setOnClickListener(ShareClickListener(this@ShareAppActivity, 1))

        try {
            // The QR code encodes the Play Store page for this app's own package name, so it
            // follows the installed applicationId. On WriterException the image view keeps whatever
            // the layout gave it.
            qrBitmap = AppUtils.createQrBitmap("https://play.google.com/store/apps/details?id=$packageName")
            binding.qrCode.setImageBitmap(qrBitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        AppOpenManager.getInstance().enableAppResumeWithActivity(ShareAppActivity::class.java)
    }
}
