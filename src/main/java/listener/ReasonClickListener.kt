/*
 * Handles every click of the uninstall reason screen, with one instance per control and the
 * control's index fixed at construction. Reason rows delegate to the activity. The leaving buttons
 * switch off the app-open resume ad for this screen before sending the user to the system settings
 * page.
 */
package listener

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.ads.AppOpenManagerHolder
import app.callback.UiDispatcher
import ads.nativebinding.AppUtils
import com.garravel.gps.trackinglocation.ui.uninstall.ReasonActivity
import com.nlbn.ads.util.AppOpenManager

/**
 * Index 0 is the back icon; 1 to 5 select the reason rows (option 0 to 4, the last one shows the
 * "other" field and scrolls down to it); 6 (no reason) and 7 (submit) open the app's system
 * settings page, where it can be uninstalled.
 */
class ReasonClickListener(private val activity: ReasonActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any index above 7 or below 0 also falls to the last branch and opens the settings page.
        when (index) {
            0 -> activity.onBackPressed()
            in 1..5 -> {
                // Indices 1 to 5 map to options 0 to 4; for example, index 3 selects option 2.
                activity.selectReason(index - 1)
                if (index == 5) {
                    // Posted to the main looper so it runs after this click handler has returned.
                    Handler(Looper.getMainLooper()).post(UiDispatcher(activity, 13))
                }
            }
            else -> {
                // The app-open ad stays off while the user is in the settings screen; onResume
                // turns it back on.
                if (AppUtils.isOpenResume(activity)) {
                    AppOpenManagerHolder.appManager.disabledActivities.add(ReasonActivity::class.java)
                } else {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(ReasonActivity::class.java)
                }
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
        }
    }
}
