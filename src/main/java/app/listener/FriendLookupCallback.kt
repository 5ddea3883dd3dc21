/*
 * Handles two kinds of async result, chosen by mode. Mode 0 takes a device Location, stores its
 * coordinates on the AddFriendActivity and writes them to the user's Firestore document. Any other
 * mode takes a user-lookup DocumentSnapshot and either shows an add-friend dialog or toasts "not
 * found". Both lookup outcomes re-enable the add button and dismiss the activity's progress
 * dialog.
 */
package app.listener

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.callback.UiDispatcher
import com.bumptech.glide.Glide
import com.garravel.gps.trackinglocation.util.DeviceUtils
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity
import ads.nativebinding.AppUtils
import kotlin.jvm.internal.Ref

/**
 * mode decides how invoke casts its argument: 0 expects a nullable Location, and any other value
 * expects a non-null DocumentSnapshot.
 */
class FriendLookupCallback(
    val activity: AddFriendActivity,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A null location leaves all activity state untouched and writes nothing.
                val location = value as Location?

                if (location != null) {
                    val latitude = location.latitude
                    activity.longitude = location.longitude
                    activity.latitude = latitude
                    // The LatLng is built from the two fields set just above, so it must come
                    // after them.
                    activity.currentLatLng = LatLng(activity.latitude, activity.longitude)

                    // Sync with Firestore
                    val uuid = AppUtils.getUuid(activity)!!
                    // A non-empty uuid is required for the write, and the !! throws if getUuid
                    // returns null.
                    if (uuid.length > 0) {
                        val db = FirebaseFirestore.getInstance()
                        val myRef = db.collection("users").document(uuid)
                        val updates = HashMap<String, Any>()
                        // Coordinates are stored as strings, so 21.0285 is written as "21.0285".
                        updates["lat"] = activity.currentLatLng?.latitude.toString()
                        updates["lng"] = activity.currentLatLng?.longitude.toString()
                        // update changes only lat and lng, and Firestore fails it if the document
                        // does not exist. The returned Task is not observed.
                        myRef.update(updates)
                    }

                }
            }

            else -> {
                val result = value as DocumentSnapshot

                if (result.exists()) {
                    val otherUser = result.toObject(UUser::class.java)!!
                    // The ObjectRef lets the cancel and add listeners reach the same dialog
                    // instance.
                    val dialogAdd = Ref.ObjectRef<Dialog>()
                    dialogAdd.element = Dialog(activity)
                    dialogAdd.element.setContentView(R.layout.add_friend)
                    // ColorDrawable(0) is fully transparent, so only the layout's own background
                    // shows.
                    dialogAdd.element.window?.setBackgroundDrawable(ColorDrawable(0))
                    dialogAdd.element.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dialogAdd.element.show()

                    // The avatar loads only for a non-empty URL and throws if avt is null.
                    if (otherUser.avt!!.length > 0) Glide.with(activity).load(otherUser.avt)
                        .into(dialogAdd.element.findViewById<ImageView>(R.id.avt))

                    dialogAdd.element.findViewById<TextView>(R.id.tv_name).text = otherUser.name
                    dialogAdd.element.findViewById<TextView>(R.id.cancel).setOnClickListener(
                        DialogCancelClickListener(
                            0,
                            dialogAdd
                        )
                    )
                    dialogAdd.element.findViewById<TextView>(R.id.add_friend)
                        .setOnClickListener(AddFriendDialogClickListener(activity, otherUser, dialogAdd, 0))
                    dialogAdd.element.setOnDismissListener(DialogDismissListener(activity, 5))
                    // Posts UiDispatcher in mode 7 to run 500 ms later on this thread's looper.
                    Handler().postDelayed(UiDispatcher(activity, 7), 500L)
                    activity.binding.tvAdd.setEnabled(true)
                    activity.dialog?.dismiss()
                } else {
                    val msg = activity.getString(R.string.user_not_found)
                    DeviceUtils.showToast(activity, msg)
                    activity.binding.tvAdd.setEnabled(true)
                    activity.dialog?.dismiss()
                }
            }
        }
    }
}
