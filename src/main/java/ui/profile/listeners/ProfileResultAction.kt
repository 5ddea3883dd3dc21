/*
 * ProfileResultAction is a one-argument callback bound to one ProfileActivity and a fixed action
 * code, so a single class serves both the image picker and the save call. invoke picks its branch
 * by that code and reads and writes the activity's fields and views directly.
 */
package ui.profile.listeners

import android.net.Uri
import android.os.Handler
import app.ads.LanguageHelper
import com.bumptech.glide.Glide
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity

/**
 * Profile results. Action 0 gets the image picked by PickVisualMedia (null when cancelled): it
 * becomes the avatar to upload and is shown at once; app-open resume is switched back on
 * (ProfileRunnable 0). Any other action follows a successful save: the cached current user takes
 * the new values, the loading dialog closes and the screen goes back.
 */
class ProfileResultAction(val activity: ProfileActivity, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (action) {
            0 -> {
                // The nullable cast lets a cancelled pick through: avatarUri and the image stay as
                // they were.
                val uri = result as Uri?
                if (uri != null) {
                    activity.avatarUri = uri
                    Glide.with(activity).load(uri).into(activity.binding.imgAvatar)
                }
                // This is posted after either outcome, picked or cancelled, 500 ms later on the
                // calling thread's looper.
                Handler().postDelayed(ProfileRunnable(activity, 0), 500)
            }
            else -> {
                // With no cached user nothing is copied, but the dialog still closes and the
                // screen still goes back.
                LanguageHelper.currentUser?.let { user ->
                    user.name = activity.binding.edtName.text.toString()
                    user.email = activity.binding.edtEmail.text.toString()
                    user.phone = activity.binding.edtPhone.text.toString()
                    // Only a String result replaces avt; any other result keeps the old avatar
                    // value.
                    if (result is String) user.avt = result
                }
                activity.avatarPicker.dismiss()
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
