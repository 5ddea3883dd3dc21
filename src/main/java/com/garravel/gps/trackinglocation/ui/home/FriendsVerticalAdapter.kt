/*
 * Shows friends in a vertical list, where each row has an avatar, name, phone, a tinted selection
 * icon, and call and delete actions. setData copies users into the adapter's own list, and each
 * holder binds by position. Taps on the row and on the call icon are reported through callbacks.
 * Delete first opens a confirmation dialog and calls onDeleteClicked only when OK is pressed.
 * After the first bind, every bound row asks for focus. Companion helpers do the same confirm and
 * cancel work for a dialog held in a Ref.
 */
package com.garravel.gps.trackinglocation.ui.home

import app.ads.LanguageHelper
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.model.UUser
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings
import databinding.FriendVerticalItemBinding
import kotlin.jvm.internal.Ref

class FriendsVerticalAdapter(var context: Context) : RecyclerView.Adapter<FriendsVerticalAdapter.FriendHolderVer>() {

    /**
     * The adapter's own copy, replaced only by setData.
     */
    private var list = mutableListOf<UUser>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<UUser>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Each callback receives the row position. A null callback makes the matching tap do nothing.
     */
    var onDeleteClicked: ((Int) -> Unit)? = null
    var onCallClicked: ((Int) -> Unit)? = null
    var onFriendClicked: ((Int) -> Unit)? = null

    /**
     * Looks up the row views in a fixed order, with rl_view1 only checked for presence, and throws
     * with the first missing id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendHolderVer {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_friend_ver, parent, false)
        // Each lookup records its id so that a missing view can be reported by name
        var missingId = R.id.iv_avt
        val imgAvatar = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_avt)
        if (imgAvatar != null) {
            missingId = R.id.iv_phone
            val imgCall = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_phone)
            if (imgCall != null) {
                missingId = R.id.iv_select
                val imgSelected = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_select)
                if (imgSelected != null) {
                    missingId = R.id.layout_delete
                    val layoutDelete = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_delete)
                    if (layoutDelete != null) {
                        missingId = R.id.layout_item
                        val layoutItem = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_item)
                        if (layoutItem != null) {
                            missingId = R.id.rl_view1
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_view1) != null) {
                                val root = view as RelativeLayout
                                missingId = R.id.tv_name
                                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                                if (tvName != null) {
                                    missingId = R.id.tv_phone
                                    val tvPhone = ViewBindings.findChildViewById<TextView>(view, R.id.tv_phone)
                                    if (tvPhone != null) {
                                        val itemView = FriendVerticalItemBinding(
                                            root, imgAvatar, imgCall, imgSelected, layoutDelete, layoutItem, tvName, tvPhone
                                        )
                                        return FriendHolderVer(itemView)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun getItemCount() = list.size

    /**
     * Set to false on the first bind and never reset, so only the very first bind in the adapter's
     * life skips the focus request.
     */
    private var isFirstBinding = true

    override fun onBindViewHolder(holder: FriendHolderVer, position: Int) {
        holder.binData(position)
        if (isFirstBinding) {
            isFirstBinding = false
        } else {
            // post runs both focus requests later on the view's message queue, after this bind has
            // finished.
            holder.itemView.post {
                holder.itemView.requestFocus()
                holder.itemView.requestFocusFromTouch()
            }
        }
    }

    /**
     * Builds a dialog from dialog_custom3 with a transparent window background and full width.
     * Cancel only closes it. OK passes pos to onDeleteClicked before closing, so the callback runs
     * while the dialog is still showing.
     */
    fun deleteConfirm(pos : Int) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_custom3)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.show()

        dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            onDeleteClicked?.invoke(pos)
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * OK of the delete confirmation (ActionClickListener type 0): reports the position, then
         * closes the dialog held in ref.
         */
        fun onDeleteConfirmed(adapter: FriendsVerticalAdapter, position: Int, ref: Ref.ObjectRef<*>, view: View) {
            // ref.element is cast to Dialog, so any other element type throws ClassCastException.
            adapter.onDeleteClicked?.invoke(position)
            (ref.element as Dialog).dismiss()
        }

        /** Cancel of the delete confirmation (DialogCancelClickListener mode 1): only closes the dialog. */
        fun onDeleteCancelled(ref: Ref.ObjectRef<Dialog>, view: View) {
            ref.element.dismiss()
        }
    }

    inner class FriendHolderVer(var binding: FriendVerticalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun binData(position: Int) {
            binding.apply {
                list[position].also { data ->
                    Glide.with(context)
                        .run {
                            // A null or empty avatar falls back to the bundled placeholder
                            // drawable.
                            if (data.avt.isNullOrEmpty()) {
                                asDrawable().load(R.drawable.ic_avt_empty)
                            } else {
                                load(data.avt)
                            }
                        }
                        .into(this.imgAvatar)
                    this.tvName.text = (data.name)
                    this.tvPhone.text = (data.phone)

                    // Only the tint of the selection icon changes: the first colour for the friend
                    // whose uuid equals selectedUuid, the second colour for everyone else.
                    if (LanguageHelper.selectedUuid == data.uuid) {
                        this.imgSelected.setColorFilter(Color.parseColor("#046BF5"))
                    } else {
                        this.imgSelected.setColorFilter(Color.parseColor("#EAEAEA"))
                    }

                    // Only taps on layoutItem, not on the row root, count as a friend tap. Delete
                    // goes through deleteConfirm rather than calling onDeleteClicked directly.
                    layoutItem.setOnClickListener { onFriendClicked?.invoke(position) }
                    this.imgCall.setOnClickListener { onCallClicked?.invoke(position) }
                    this.layoutDelete.setOnClickListener { deleteConfirm(position) }
                }
            }
        }
    }
}
