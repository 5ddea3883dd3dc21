package app.listener

import android.app.Dialog
import android.view.View
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity
import com.garravel.gps.trackinglocation.ui.home.FriendsVerticalAdapter
import com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity
import kotlin.jvm.internal.Ref

/**
 * The mode picks the cancel behaviour. Modes 0, 3, 4 and any unknown value only dismiss. Modes 1
 * and 2 hand the dialog ref and the clicked view to companion helpers.
 */
class DialogCancelClickListener(
    val mode: Int,
    val dialogRef: Ref.ObjectRef<Dialog>
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                AddFriendActivity.Companion.DEFAULT_VALUE
                // The dialog must be assigned before the click, or the !! throws.
                dialogRef.element!!.dismiss()
            }

            1 -> {
                FriendsVerticalAdapter.Companion.onDeleteCancelled(dialogRef, view)
            }

            3 -> {
                dialogRef.element!!.dismiss()
            }

            4 -> {
                val d = SaveAddressActivity.Companion.reloadAdsFlag
                dialogRef.element!!.dismiss()
            }

            else -> {
                dialogRef.element!!.dismiss()
            }
        }
    }
}
