/*
 * Routes a click to one of four actions picked by the integer type, casting owner to the adapter
 * class that branch expects and reading ref.element as the object that branch needs. Type 0 hands
 * the position, holder and view to FriendsVerticalAdapter.onDeleteConfirmed. Types 1 and 2 call
 * the MultiViewAdapter helper callback with the position. Every other value calls
 * AlertZoneAdapter.onItemMenuClick. Type 1 and the fallback branch also dismiss the Dialog held in
 * ref.
 */
package com.garravel.gps.trackinglocation.ui.home

import app.adapter.MultiViewAdapter
import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MySaveAddress
import kotlin.jvm.internal.Ref
import app.velvinix.AlertZoneAdapter

class ActionClickListener(
    val owner: RecyclerView.Adapter<*>,
    val position: Int,
    val ref: Ref.ObjectRef<*>,
    val type: Int,
) : View.OnClickListener {
    /**
     * Pins type to 2, so a click from this constructor always goes through the MySaveAddress id
     * check.
     */
    constructor(ref: Ref.ObjectRef<*>, owner: MultiViewAdapter, position: Int) : this(owner, position, ref, 2)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                FriendsVerticalAdapter.onDeleteConfirmed(owner as FriendsVerticalAdapter, position, ref, view)
            }
            1 -> {
                val adapterHf = owner as MultiViewAdapter
                adapterHf.helper?.invoke(position)
                (ref.element as Dialog).dismiss()
            }
            2 -> {
                val adapterHf = owner as MultiViewAdapter
                // With id -1 the helper is skipped and only the ad_failed_to_load toast is shown.
                if ((ref.element as MySaveAddress).id != -1) {
                    adapterHf.helper?.invoke(position)
                } else {
                    Toast.makeText(
                        adapterHf.context,
                        adapterHf.context.getString(R.string.ad_failed_to_load),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                val adapterHf = owner as AlertZoneAdapter
                adapterHf.onItemMenuClick?.invoke(position)
                (ref.element as Dialog).dismiss()
            }
        }
    }
}
