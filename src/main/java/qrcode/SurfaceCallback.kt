/*
 * Ties the camera's running state to the preview surface's lifetime through SurfaceHolder
 * callbacks.
 */
package qrcode

import android.content.pm.PackageManager
import android.view.SurfaceHolder
import androidx.core.content.ContextCompat
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import java.io.IOException

/**
 * Camera preview surface of CreateQRActivity: the camera runs while the surface exists (and the
 * camera permission is held) and stops when it goes away.
 */
class SurfaceCallback(val activity: CreateQRActivity) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        // Without camera permission nothing starts the camera here. An IOException from start is
        // printed and the camera stays off.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            try {
                activity.cameraSource?.start(holder)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * Stops the camera here so it is not left running after its preview surface is gone.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        activity.cameraSource?.stop()
    }
}
