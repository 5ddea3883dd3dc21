/*
 * Dismisses the dialog behind a shared Ref when a cancel control is clicked. In mode 1 it leaves
 * the handling to FriendsVerticalAdapter's companion instead.
 */
package app.listener

import android.app.Dialog
import android.view.View
import com.garravel.gps.trackinglocation.ui.home.FriendsVerticalAdapter
import kotlin.jvm.internal.Ref

/**
 * The mode picks the cancel behaviour. Modes 0, 2, 3, 4 and any unknown value only dismiss. Mode 1
 * hands the dialog ref and the clicked view to a FriendsVerticalAdapter companion helper.
 */
class DialogCancelClickListener(
    val mode: Int,
    val dialogRef: Ref.ObjectRef<Dialog>
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The dialog must be assigned before the click, or the !! throws.
                dialogRef.element!!.dismiss()
            }

            1 -> {
                // The helper gets the Ref itself, not its element, plus the clicked view, so
                // whether the dialog is dismissed is up to that helper.
                FriendsVerticalAdapter.Companion.onDeleteCancelled(dialogRef, view)
            }

            3 -> {
                dialogRef.element!!.dismiss()
            }

            4 -> {
                dialogRef.element!!.dismiss()
            }

            else -> {
                dialogRef.element!!.dismiss()
            }
        }
    }
}
