/*
 * Builds and shows a help dialog when an item view is clicked, then wires its two text buttons.
 * txtClose gets DialogCancelClickListener with code 3. txtFeedBack gets ActionClickListener type
 * 1, which runs the adapter's helper callback for the clicked position and then dismisses the
 * dialog.
 */
package com.garravel.gps.trackinglocation.ui.home

import app.adapter.MultiViewAdapter
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garravel.gps.trackinglocation.R
import kotlin.jvm.internal.Ref
import app.listener.DialogCancelClickListener

/**
 * Opens the help dialog for a
 * MultiViewAdapter. If owner does not match the type, the cast throws ClassCastException.
 */
class AdapterClickListener(
    val owner: RecyclerView.Adapter<*>,
    val position: Int,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every type value falls into the single else branch, so type does not change the result.
        when (type) {
            else -> {
                val adapterHf = owner as MultiViewAdapter
                // The dialog is kept in a Ref.ObjectRef so both button listeners below share one
                // holder and can reach the same Dialog to dismiss it.
                val dialogHelper = Ref.ObjectRef<Dialog>()
                dialogHelper.element = Dialog(adapterHf.context)
                dialogHelper.element.setContentView(R.layout.dialog_help)
                // The transparent background and MATCH_PARENT width let the dialog_help layout
                // draw its own edges across the full window width.
                dialogHelper.element.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialogHelper.element.window
                    ?.setLayout(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                dialogHelper.element.show()
                dialogHelper.element.findViewById<TextView>(R.id.txtClose)
                    .setOnClickListener(DialogCancelClickListener(3, dialogHelper))
                // Passing the same position through lets the feedback action target the row whose
                // view was clicked.
                dialogHelper.element.findViewById<TextView>(R.id.txtFeedBack)
                    .setOnClickListener(ActionClickListener(adapterHf, position, dialogHelper, 1))
            }
        }
    }
}
