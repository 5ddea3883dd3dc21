/*
 * Handles taps on a zone row's buttons for the position captured at bind time. The adapter serves
 * both as the source of the dialog's context and as the target of the callbacks.
 */
package app.velvinix

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.ui.home.ActionClickListener
import kotlin.jvm.internal.Ref

class AlertZoneClickListener(
    private val adapter: AlertZoneAdapter,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {
    /**
     * Mode 0 asks for confirmation before deleting the zone; any other mode
     * passes the position to the adapter's item click callback.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val dialog = Dialog(adapter.context)
                dialog.setContentView(R.layout.dialog_delete_zone)
                // Clearing the window background and setting MATCH_PARENT width leaves the
                // dialog's look and width to its layout.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                dialog.show()
                // The buttons are looked up after show(). Cancel only dismisses, while delete
                // hands the adapter, the position and the dialog, wrapped in an ObjectRef, to
                // ActionClickListener with code 3.
                dialog.findViewById<TextView>(R.id.cancel_btn).setOnClickListener { dialog.dismiss() }
                dialog.findViewById<TextView>(R.id.delete_btn).setOnClickListener(
                    ActionClickListener(adapter, position, Ref.ObjectRef<Dialog>().also { it.element = dialog }, 3)
                )
            }
            else -> {
                adapter.onItemClick?.invoke(position)
            }
        }
    }
}
