/*
 * Each button of the permission screen gets its own instance. The flag fixed at construction
 * selects the action, and the clicked view is not read. Rows that are already granted do nothing
 * on click, so the activity's grant flags must be current.
 */
package ui.permission.listeners

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import com.garravel.gps.trackinglocation.ui.home.HomeActivity
import com.garravel.gps.trackinglocation.ui.permission.RequestPermissionActivity

/**
 * Clicks of the permission screen; [flag] picks the button: 0 Go and 1 Skip open Home and close
 * the screen, 2-5 are the rows (location, notification, usage access, camera). A row asks for its
 * permission under the screen's request code unless it is already granted; the screen's
 * onRequestPermissionsResult / onActivityResult then re-read the flags.
 */
class PermissionClickListener(val activity: RequestPermissionActivity, val flag: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Flag 5 and any value outside 0 to 4 fall to the camera row.
        when (flag) {
            0, 1 -> {
                // Go and Skip behave the same: Home starts in the same task and this screen
                // finishes, whatever was granted.
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
            }

            2 -> if (!activity.locationGranted) {
                // Fine and coarse location are asked for together in one request.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    RequestPermissionActivity.PERMISSION_LOCATION_REQUEST_CODE
                )
            }

            // Below API 33 this row does nothing on click, since the runtime permission does not
            // exist there.
            3 -> if (!activity.notificationGranted && Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    RequestPermissionActivity.PERMISSION_NOTIFICATION_REQUEST_CODE
                )
            }

            4 -> if (!activity.usageAccessGranted) {
                // prepareSettingsRedirect runs first, before the activity is left for the usage
                // settings screen.
                activity.prepareSettingsRedirect()
                activity.startActivityForResult(
                    Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                    RequestPermissionActivity.PERMISSION_USAGE_REQUEST_CODE
                )
            }

            else -> if (!activity.cameraGranted) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA),
                    RequestPermissionActivity.PERMISSION_CAMERA_REQUEST_CODE
                )
            }
        }
    }
}
