/*
 * Reports a failed task back to the caller that built this listener, chosen by kind: kind 0 logs
 * under the Application's tag and clears its flag, kind 1 ends the profile screen's delete-account
 * wait with a failure toast, and every other kind logs under the register screen's tag and clears
 * its flag.
 */
package app.callbacks

import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.util.DeviceUtils

/**
 * Failure listener shared by several screens; [kind] selects the handler, [target] and [extra]
 * are the objects it works on.
 */
class MultiFailureListener(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : OnFailureListener {
    override fun onFailure(ex: Exception) {
        when (kind) {
            0 -> {
                val app = target as com.garravel.gps.trackinglocation.Application
                // The flag is a shared reference box, so setting its element lets the code that
                // created this listener read the outcome after the task completes.
                val found = extra as kotlin.jvm.internal.Ref.BooleanRef

                android.util.Log.e(app.fbRegisterTag, "addOnFailureListener: $ex")
                found.element = false
            }
            1 -> {
                val dialogRef = target as kotlin.jvm.internal.Ref.ObjectRef<android.app.Dialog>
                val activity = extra as com.garravel.gps.trackinglocation.ui.profile.ProfileActivity

                // The dialog box must already hold a dialog, or the !! throws before the scroll
                // view is shown again.
                dialogRef.element!!.dismiss()
                activity.binding.scrollView.visibility = View.VISIBLE
                DeviceUtils.showToast(activity, activity.getString(R.string.delete_account_failed))
            }
            else -> {
                val activity = target as com.garravel.gps.trackinglocation.ui.register.RegisterActivity
                val found = extra as kotlin.jvm.internal.Ref.BooleanRef

                android.util.Log.e(activity.TAG, "addOnFailureListener: $ex")
                found.element = false
            }
        }
    }
}
