package qrcode

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ads.AppOpenManagerHolder
import ads.nativebinding.AppUtils
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import com.nlbn.ads.util.AppOpenManager
import java.io.IOException

/**
 * Deferred CreateQRActivity steps. Mode 0 (after a return from the settings screen) lets the
 * app-open resume ad show again on this screen; any other mode starts the camera again so the
 * next code can be scanned.
 */
class DelayedReturnTask(val activity: CreateQRActivity, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // isOpenResume picks which ad manager is updated, the same choice
                // ReasonClickListener makes when it turns the ad off.
                if (AppUtils.isOpenResume(activity)) {
                    AppOpenManagerHolder.appManager.disabledActivities.remove(CreateQRActivity::class.java)
                } else {
                    AppOpenManager.getInstance().enableAppResumeWithActivity(CreateQRActivity::class.java)
                }
            }
            else -> {
                // Without camera permission the camera is left stopped. A failed start is only
                // printed, and a null cameraSource skips the start.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    try {
                        activity.cameraSource?.start(activity.binding.scanPreview.holder)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
