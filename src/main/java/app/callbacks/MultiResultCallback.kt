/*
 * Handles a successful task for several callers, chosen by kind. Kind 0 and every kind other than
 * 4 read a user document and record whether it exists. Kind 4 finishes an account deletion on the
 * profile screen by clearing the saved id and restarting at registration. For the document-reading
 * kinds, the success value arrives as p1 and must be a DocumentSnapshot.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.google.firebase.firestore.DocumentSnapshot
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.util.DeviceUtils

/**
 * Success callback shared by several screens; [kind] selects the handler, [target] and [extra]
 * are the objects it works on.
 */
class MultiResultCallback(val kind: Int, val target: Any, val extra: Any) :
    Function1<Any?, Any?> {
    /**
     * Casts depend on kind, so the wrong objects throw ClassCastException. Every kind returns
     * Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val app = target as com.garravel.gps.trackinglocation.Application
                val found = extra as kotlin.jvm.internal.Ref.BooleanRef
                val doc = p1 as DocumentSnapshot

                // A missing document sets the flag to false instead of leaving it unchanged, so
                // the caller always gets an answer; when the document exists, its name and avt
                // fields are only logged.
                if (doc.exists()) {
                    val user = doc.toObject(com.garravel.gps.trackinglocation.model.UUser::class.java)
                    android.util.Log.e(app.fbRegisterTag, "addOnSuccessListener: ${user?.name}")
                    android.util.Log.e(app.fbRegisterTag, "addOnSuccessListener: ${user?.avt}")
                    found.element = true
                } else {
                    found.element = false
                }
            }
            4 -> {
                val dialogRef = target as kotlin.jvm.internal.Ref.ObjectRef<android.app.Dialog>
                val activity = extra as com.garravel.gps.trackinglocation.ui.profile.ProfileActivity

                dialogRef.element!!.dismiss()
                activity.binding.scrollView.visibility = View.VISIBLE
                DeviceUtils.showToast(activity, activity.getString(R.string.delete_account_success))
                // Saving an empty id clears the stored one before registration opens.
                // finishAffinity also finishes the activities below this one in the task, so Back
                // cannot return to the deleted account's screens.
                ads.nativebinding.AppUtils.saveUuid(activity, "")
                activity.startActivity(Intent(activity, com.garravel.gps.trackinglocation.ui.register.RegisterActivity::class.java))
                activity.finishAffinity()
            }
            else -> {
                val activity = target as com.garravel.gps.trackinglocation.ui.register.RegisterActivity
                val found = extra as kotlin.jvm.internal.Ref.BooleanRef
                val doc = p1 as DocumentSnapshot

                // This is the same check as kind 0, logged under the register screen's tag. Every
                // kind other than 0 and 4 lands here.
                if (doc.exists()) {
                    val user = doc.toObject(com.garravel.gps.trackinglocation.model.UUser::class.java)
                    android.util.Log.e(activity.TAG, "addOnSuccessListener: ${user?.name}")
                    android.util.Log.e(activity.TAG, "addOnSuccessListener: ${user?.avt}")
                    found.element = true
                } else {
                    found.element = false
                }
            }
        }
        return Unit
    }
}
