/*
 * Serves as a callback over an upload snapshot, which it ignores: it reads the storage reference
 * in strRef at call time, asks for that object's download URL and passes the finished task to
 * AvatarUrlListener with the activity and user document.
 */
package app.ui.dialog

import com.google.firebase.firestore.DocumentReference
import ui.profile.listeners.AvatarUrlListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity

import kotlin.jvm.internal.Ref

class DownloadUrlAction(
    private val strRef: Ref.ObjectRef<StorageReference>,
    private val activity: ProfileActivity,
    private val userRef: DocumentReference
) :
    Function1<UploadTask.TaskSnapshot?, Unit> {
    override fun invoke(taskSnapshot: UploadTask.TaskSnapshot?) {
        strRef.element.downloadUrl
            .addOnCompleteListener(
                AvatarUrlListener(2, activity, userRef)
            )
    }
}
