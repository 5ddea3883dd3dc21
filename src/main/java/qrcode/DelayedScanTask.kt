/*
 * Runnable that reads one user document only when run() executes and forwards the snapshot.
 */
package qrcode

import app.callbacks.TaskSuccessHandler
import com.google.firebase.firestore.FirebaseFirestore
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity

/**
 * Posted by CreateQRActivity after its progress dialog is shown: reads users/{value}. Mode 0 is the
 * device's own id (fills the QR card), mode 1 a scanned id (offers the add-friend dialog); the
 * snapshot goes to UserSnapshotCallback with the same mode. A failed read only closes the dialog.
 */
class DelayedScanTask(
    val value: String,
    val activity: CreateQRActivity,
    val mode: Int
) : Runnable {
    override fun run() {
        // The value is used as the document id exactly as given. The handler kind is 25 only for
        // mode 0, so every other mode gets 26, while UserSnapshotCallback receives the raw mode.
        FirebaseFirestore.getInstance().collection("users").document(value).get()
            .addOnSuccessListener(TaskSuccessHandler(if (mode == 0) 25 else 26, UserSnapshotCallback(activity, mode)))
            .addOnFailureListener { activity.progressDialog?.dismiss() }
    }
}
