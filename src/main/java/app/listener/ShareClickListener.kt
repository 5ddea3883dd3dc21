/*
 * Turns a tap into either a share intent for the app's store page or a back press, depending on
 * action.
 */
package app.listener

import android.content.Intent
import android.view.View
import com.garravel.gps.trackinglocation.ui.shareapp.ShareAppActivity
import com.nlbn.ads.util.AppOpenManager

/**
 * ShareAppActivity buttons. Action 0 shares the app's Play Store link through a chooser (the
 * resume ad is switched off for the trip; onResume switches it back on), any other action goes back.
 */
class ShareClickListener(val activity: ShareAppActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                AppOpenManager.getInstance().disableAppResumeWithActivity(ShareAppActivity::class.java)
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // The link ends with activity.packageName, so it follows whichever application
                    // id the app runs under.
                    putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
                }
                // The chooser asks every time, even if the user has set a default app for sharing.
                activity.startActivity(Intent.createChooser(share, "Share"))
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
