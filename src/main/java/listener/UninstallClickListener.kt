/*
 * One instance per control. The index given at construction alone decides what a click does, and
 * the clicked view is ignored.
 */
package listener

import android.content.Intent
import android.view.View
import com.garravel.gps.trackinglocation.ui.home.HomeActivity
import com.garravel.gps.trackinglocation.ui.uninstall.ReasonActivity
import com.garravel.gps.trackinglocation.ui.uninstall.UninstallActivity

/**
 * Index 0 is the back icon, 1 to 3 the three "keep the app" options, which open the home screen,
 * and 4 the continue button, which goes on to the reason screen.
 */
class UninstallClickListener(private val activity: UninstallActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any index outside 0 to 3 takes the last branch. It opens the reason screen without
        // finishing this one, so Back from there returns here.
        when (index) {
            0 -> activity.onBackPressed()
            1, 2, 3 -> {
                // NEW_TASK with CLEAR_TASK empties the task before Home starts, so Back cannot
                // return to the uninstall screens.
                activity.startActivity(
                    Intent(activity, HomeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                activity.finish()
            }
            else -> activity.startActivity(Intent(activity, ReasonActivity::class.java))
        }
    }
}
