/*
 * Shows friends in a list where each row has an avatar, a name and a selected mark. setData copies
 * the given users into the adapter's own list and rebinds every row. Each holder reads that list
 * by position and reports taps through onFriendClicked. The selected friend is the one whose uuid
 * equals LanguageHelper.selectedUuid.
 */
package com.garravel.gps.trackinglocation.ui.home

import app.ads.LanguageHelper
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.model.UUser
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings
import databinding.FriendItemBinding

class FriendsAdapter(var context: Context) : RecyclerView.Adapter<FriendsAdapter.FriendHolderHor>() {

    /**
     * The adapter's own copy of the data, replaced only through setData.
     */
    private var list = mutableListOf<UUser>()
    /**
     * Receives the tapped row's position. While it is null, taps do nothing.
     */
    var onFriendClicked: ((Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<UUser>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Inflates against parent without attaching to it. If a required child view is absent, it
     * throws with that view's name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendHolderHor {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_friend_hor, parent, false)
        // Each lookup records its id so that a missing view can be reported by name
        var missingId = R.id.iv_avt
        val imgAvatar = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_avt)
        if (imgAvatar != null) {
            missingId = R.id.iv_select
            val imgSelected = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_select)
            if (imgSelected != null) {
                missingId = R.id.tv_name
                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                if (tvName != null) {
                    val item = FriendItemBinding(view as LinearLayout, imgAvatar, imgSelected, tvName)
                    return FriendHolderHor(item)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount() = list.size


    override fun onBindViewHolder(holder: FriendHolderHor, position: Int) {
        holder.binData(position)
    }


    inner class FriendHolderHor(var binding: FriendItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun binData(position: Int) {
            binding.apply {
                list[position].also { data ->
                    Glide.with(context)
                        .run {
                            // A null or empty avatar loads the bundled placeholder instead.
                            if (data.avt.isNullOrEmpty()) {
                                asDrawable().load(R.drawable.ic_avt_empty)
                            } else {
                                load(data.avt)
                            }
                        }
                        .into(this.imgAvatar)
                    this.tvName.text = (data.name)
                    // Kotlin == uses equals, so a null selectedUuid also matches a user whose uuid
                    // is null.
                    if (LanguageHelper.selectedUuid == data.uuid) {
                        this.imgSelected.visibility = View.VISIBLE
                        this.tvName.setTextColor(context.getColor(R.color.theme))
                    } else {
                        this.imgSelected.visibility = View.INVISIBLE
                        this.tvName.setTextColor(context.getColor(R.color.color_white))
                    }
                    // The callback receives the position captured when this row was bound.
                    root.setOnClickListener { onFriendClicked?.invoke(position) }
                }
            }
        }
    }
}
