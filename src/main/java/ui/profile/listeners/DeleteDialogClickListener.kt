/*
 * Handles the two buttons of the delete-account confirmation dialog, chosen by action: 0 shows the
 * hidden scroll view again and dismisses the dialog, while any other value deletes the user's
 * document in the Firestore users collection and passes the shared dialog reference and activity
 * to the success and failure callbacks.
 */
package ui.profile.listeners

import android.app.Dialog
import android.view.View
import com.google.firebase.firestore.FirebaseFirestore
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity
import app.callbacks.MultiFailureListener
import app.callbacks.MultiResultCallback
import app.callbacks.TaskSuccessHandler
import kotlin.jvm.internal.Ref

class DeleteDialogClickListener(
    @JvmField val activity: ProfileActivity,
    @JvmField val dialog: Ref.ObjectRef<Dialog>,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.binding.scrollView.visibility = View.VISIBLE
                dialog.element.dismiss()
            }
            else -> {

                val firestore = FirebaseFirestore.getInstance()
                val docRef = firestore.collection("users").document(activity.userUuid)

                // This path does not dismiss the dialog itself; the callbacks receive the same
                // dialog reference.
                docRef.delete()
                    .addOnSuccessListener(TaskSuccessHandler(21, MultiResultCallback(4, dialog, activity)))
                    .addOnFailureListener(MultiFailureListener(1, dialog, activity))

            }
        }
    }
}
