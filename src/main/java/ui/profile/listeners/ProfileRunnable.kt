/*
 * Runs deferred profile work selected by action. Action 0 re-enables the app-open ad on resume for
 * ProfileActivity, undoing the suppression set before the image picker opens. Any other value
 * saves the profile: with a picked avatar it uploads the image to Firebase Storage and leaves the
 * follow-up to DownloadUrlAction. Without an avatar, it updates name, email and phone in the
 * user's Firestore document directly.
 */
package ui.profile.listeners

import app.ads.AppOpenManagerHolder
import app.callbacks.TaskSuccessHandler
import app.ui.dialog.DownloadUrlAction
import ads.nativebinding.AppUtils
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity
import com.nlbn.ads.util.AppOpenManager
import kotlin.jvm.internal.Ref

class ProfileRunnable(
    @JvmField val activity: ProfileActivity,
    @JvmField val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {

                // This must take the same branch as the disabling code so that the matching list
                // or manager is cleared.
                if (AppUtils.isOpenResume(activity)) {
                    AppOpenManagerHolder.appManager
                        .disabledActivities
                        .remove(ProfileActivity::class.java)
                } else {
                    AppOpenManager.getInstance()
                        .enableAppResumeWithActivity(ProfileActivity::class.java)
                }

            }
            else -> {
                val firestore = FirebaseFirestore.getInstance()
                val docRef = firestore.collection("users").document(activity.userUuid)
                val storage = FirebaseStorage.getInstance()
                val storageRef = storage.reference

                activity.avatarUri?.let { uri ->
                    // Shared with the upload callback, which reads the image reference back
                    val fileRef = Ref.ObjectRef<StorageReference>()
                    // The path is fixed per user, so a new upload replaces the earlier avatar at
                    // images/<userUuid>.jpg.
                    val imageRef = storageRef.child("images/${activity.userUuid}.jpg")
                    fileRef.element = imageRef
                    imageRef.putFile(uri)
                        .addOnSuccessListener(TaskSuccessHandler(22, DownloadUrlAction(fileRef, activity, docRef)))
                        .addOnFailureListener(ProfileErrorListener(activity, 0))
                } ?: run {
                    // Only the three text fields are written. A Firestore update fails if the
                    // document does not exist, and that failure reaches ProfileErrorListener with
                    // action 1.
                    val userDoc = FirebaseFirestore.getInstance()
                        .collection("users")
                        .document(activity.userUuid)
                    val data = HashMap<String, Any>().apply {
                        put("name", activity.binding.edtName.text.toString())
                        put("email", activity.binding.edtEmail.text.toString())
                        put("phone", activity.binding.edtPhone.text.toString())
                    }
                    userDoc.update(data)
                        .addOnSuccessListener(TaskSuccessHandler(23, ProfileResultAction(activity, 1)))
                        .addOnFailureListener(ProfileErrorListener(activity, 1))
                }

            }
        }
    }
}
