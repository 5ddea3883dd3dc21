/*
 * Fills a RecyclerView with help-guide pages. Each page inflates one item_guid_help layout that
 * holds two images and two texts. The item count comes from count, while the bind step sets
 * drawables and HTML-formatted strings only for positions 0, 1 and 2. The holder looks up its four
 * views once, so binding only has to assign content.
 */
package com.garravel.gps.trackinglocation.ui.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.garravel.gps.trackinglocation.R

/**
 * getItemCount reads count on every call, so changing it alters how many pages the list reports;
 * context supplies every drawable and string the bind step loads.
 */
class GuideAdapter(
    var count: Int,
    var context: Context
) : RecyclerView.Adapter<GuideAdapter.GuideAdapterHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideAdapterHolder {
        // Passing parent applies its layout params, and attachToRoot is false because RecyclerView
        // attaches the returned view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_guid_help, parent, false)
        return GuideAdapterHolder(view)
    }

    override fun onBindViewHolder(holder: GuideAdapterHolder, position: Int) {
        // Each page pairs two guide images with two texts: position 0 shows images 1 and 2,
        // position 1 shows 3 and 4, and position 2 shows 5 and 6.
        when (position) {
            0 -> {
                holder.iv_1.setImageDrawable(context.getDrawable(R.drawable.img_guide_1))
                holder.iv_2.setImageDrawable(context.getDrawable(R.drawable.img_guide_2))
                // Flag 0 selects legacy HTML parsing, so these string resources may contain markup
                // that is rendered rather than shown as raw tags.
                holder.tv_title_1.text = HtmlCompat.fromHtml(context.getString(R.string.txt_guide_1), 0)
                holder.tv_title_2.text = HtmlCompat.fromHtml(context.getString(R.string.txt_guide_2), 0)
            }
            1 -> {
                holder.iv_1.setImageDrawable(context.getDrawable(R.drawable.img_guide_3))
                holder.iv_2.setImageDrawable(context.getDrawable(R.drawable.img_guide_4))
                holder.tv_title_1.text = HtmlCompat.fromHtml(context.getString(R.string.txt_guide_3), 0)
                holder.tv_title_2.text =
                    HtmlCompat.fromHtml(context.getString(R.string.txt_guide_3_2), 0)
            }
            2 -> {
                holder.iv_1.setImageDrawable(context.getDrawable(R.drawable.img_guide_5))
                holder.iv_2.setImageDrawable(context.getDrawable(R.drawable.img_guide_6))
                holder.tv_title_1.text = HtmlCompat.fromHtml(context.getString(R.string.txt_guide_4), 0)
                holder.tv_title_2.text = HtmlCompat.fromHtml(context.getString(R.string.txt_guide_5), 0)
            }
        }
    }

    override fun getItemCount() = count

    /**
     * An inner class keeps a reference to the adapter, and resolving the views here means
     * findViewById runs once per holder, not on every bind.
     */
    inner class GuideAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_1: ImageView = itemView.findViewById(R.id.iv_1)
        val iv_2: ImageView = itemView.findViewById(R.id.iv_2)
        val tv_title_1: TextView = itemView.findViewById(R.id.tv_title_1)
        val tv_title_2: TextView = itemView.findViewById(R.id.tv_title_2)
    }
}
