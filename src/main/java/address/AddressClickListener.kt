/*
 * Switches SaveAddressActivity between browsing and selection mode through static state on that
 * activity. reloadAdsFlag is set true on entering selection and false on leaving it with nothing
 * picked, and addressCache gathers the selected rows. Each mode change refreshes the whole adapter
 * so rows redraw against the new state, while the deletion itself runs in AlertClickListener,
 * which receives the dialog through a shared holder.
 */
package address

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listener.DialogDismissListener
import app.listener.DialogCancelClickListener
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.ui.home.AlertClickListener
import com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity
import kotlin.jvm.internal.Ref

/**
 * SaveAddressActivity toolbar. Action 0 goes back. Action 1 (select icon) starts selection mode:
 * row taps then toggle rows in addressCache (SwitchCallback 5) and the delete icon replaces the
 * select icon. Action 2 (delete icon) asks to delete the selected rows (AlertClickListener 3);
 * with nothing selected it just leaves selection mode. Closing the dialog shows the select icon again.
 */
class AddressClickListener(val activity: SaveAddressActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                SaveAddressActivity.reloadAdsFlag = true
                // Clearing on entry keeps rows picked in an earlier selection from carrying over.
                SaveAddressActivity.addressCache.clear()
                activity.binding.ivSelect.visibility = View.INVISIBLE
                activity.binding.ivDelete.visibility = View.VISIBLE
                activity.adapter?.notifyDataSetChanged()
            }
            else -> {
                // Tapping delete with no rows picked leaves selection mode instead of asking to
                // delete nothing.
                if (SaveAddressActivity.addressCache.isEmpty()) {
                    SaveAddressActivity.reloadAdsFlag = false
                    activity.binding.ivSelect.visibility = View.VISIBLE
                    activity.binding.ivDelete.visibility = View.INVISIBLE
                    activity.adapter?.notifyDataSetChanged()
                    return
                }
                // The dialog sits in a Ref.ObjectRef so both button listeners reach the same
                // instance and can dismiss it.
                val dialog = Ref.ObjectRef<Dialog>()
                dialog.element = Dialog(activity)
                dialog.element.setContentView(R.layout.layout_delete)
                // A fully transparent window background lets the layout's own shape show. The
                // window then spans the screen width and wraps its height.
                dialog.element.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.element.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.element.findViewById<TextView>(R.id.tv_delete).setOnClickListener(AlertClickListener(dialog, activity, 3))
                dialog.element.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(DialogCancelClickListener(4, dialog))
                dialog.element.setOnDismissListener(DialogDismissListener(activity, 6))
                dialog.element.show()
            }
        }
    }
}
