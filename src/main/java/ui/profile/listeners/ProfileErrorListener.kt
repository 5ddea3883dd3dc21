/*
 * Shared failure handler of the profile save; action appears only in the log line.
 */
package ui.profile.listeners

import android.util.Log
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity

/**
 * Failure of the profile save: action 0 the avatar upload, any other the user-document update.
 * Logs, closes the loading dialog and shows the error, leaving the form as it was.
 */
class ProfileErrorListener(val activity: ProfileActivity, val action: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e(activity.tag, "save profile ($action): $e")
        activity.avatarPicker.dismiss()
        // Falls back to toString when the exception has no message, so a message-less exception
        // still shows its class name.
        Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
    }
}
