/*
 * Dispatches profile-screen clicks by an action code fixed at construction: 0 goes back, 1 picks
 * an avatar image, 2 saves edits, and any other value opens the delete-account confirmation.
 * Saving shows the activity's avatarPicker dialog and then posts ProfileRunnable with action 1,
 * which writes the changes to Firebase. The delete path builds a dialog whose two buttons get
 * DeleteDialogClickListener instances sharing one Ref to it.
 */
package ui.profile.listeners

import androidx.activity.result.ActivityResultCallback
import android.net.Uri
import app.ads.AppOpenManagerHolder
import app.ads.LanguageHelper
import ads.nativebinding.AppUtils
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity
import com.nlbn.ads.util.AppOpenManager
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.jvm.internal.Ref
import com.garravel.gps.trackinglocation.util.DeviceUtils

class ProfileClickListener(
    @JvmField val activity: ProfileActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {

                // Suppresses the app-open ad on resume for ProfileActivity while the system picker
                // is in front, through whichever manager AppUtils.isOpenResume selects;
                // ProfileRunnable action 0 reverses both branches.
                if (AppUtils.isOpenResume(activity)) {
                    AppOpenManagerHolder.appManager
                        .disabledActivities
                        .add(ProfileActivity::class.java)
                } else {
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(ProfileActivity::class.java)
                }

                // Registering directly on the activityResultRegistry under the fixed key
                // "pickMedia" lets this happen on a click rather than during creation; the picked
                // Uri, or null if nothing is chosen, goes to ProfileResultAction with action 0.
                val pickMedia = activity.activityResultRegistry.register(
                    "pickMedia", ActivityResultContracts.PickVisualMedia(),
                    ActivityResultCallback<Uri?> { uri -> ProfileResultAction(activity, 0).invoke(uri) }
                )

                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

            }
            2 -> {
                // A blank or whitespace-only name is rejected. Otherwise a save runs only if the
                // text fields differ from the matching fields of LanguageHelper.currentUser or an
                // avatar was picked; if currentUser is null, the comparisons are against null, so
                // any name counts as changed. With no change, the click just goes back.
                if (activity.binding.edtName.text.toString().trim().isEmpty()) {
                    DeviceUtils.showToast(activity, activity.getString(R.string.error_name_empty))
                } else if (activity.binding.edtName.text.toString() != LanguageHelper.currentUser?.name ||
                    activity.binding.edtPhone.text.toString() != LanguageHelper.currentUser?.email ||
                    activity.avatarUri != null
                ) {
                    activity.avatarPicker.let { dialog ->
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    }
                    // The save starts one second after the dialog is shown, posted to the looper
                    // of the calling thread.
                    Handler().postDelayed(
                        ProfileRunnable(
                            activity,
                            1
                        ), 1000
                    )
                } else {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> {

                // The scroll view stays hidden while the dialog is open; the cancel button makes
                // it visible again.
                activity.binding.scrollView.visibility = View.INVISIBLE

                // Ask the user to confirm deleting the account
                val confirmDialog = Ref.ObjectRef<Dialog>()
                confirmDialog.element = Dialog(activity)
                confirmDialog.element.setContentView(R.layout.dialog_confirm)
                confirmDialog.element.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                confirmDialog.element.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Because the dialog cannot be cancelled, only its button listeners close it.
                confirmDialog.element.setCancelable(false)

                confirmDialog.element.show()
                confirmDialog.element.findViewById<TextView>(R.id.deleteBtn)
                    .setOnClickListener(
                        DeleteDialogClickListener(activity, confirmDialog, 1)
                    )
                confirmDialog.element.findViewById<TextView>(R.id.cancelBtn)
                    .setOnClickListener(
                        DeleteDialogClickListener(activity, confirmDialog, 0)
                    )
            }
        }
    }
}
