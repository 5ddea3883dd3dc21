/*
 * Shows a single guide screen that lists six features. It builds and checks its views, shows a
 * banner through AdDisplayHelper when a stored flag allows it, and fills six text views from HTML
 * string resources. The back image gets a BackOrSkipClickListener. initView reads every view
 * through the binding that setBinding builds, so a missing view stops the screen before any of
 * this runs.
 */
package com.garravel.gps.trackinglocation.ui.guide

import androidx.core.text.HtmlCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.AdDisplayHelper
import ads.nativebinding.AppUtils
import app.listener.BackOrSkipClickListener
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import androidx.viewbinding.ViewBindings
import databinding.GuideTwoBinding

class GuideTwoActivity : BaseActivity<GuideTwoBinding>() {

    companion object {
        const val START_PAGE = 0
    }

    override fun initView() {
        val banner_guide = binding.banner
        val banner_shimmer_guide = findViewById<View>(R.id.banner_shimmer) as ViewGroup
        // Only the stored flag gates the banner here, and it is true when never set. Network and
        // consent are not checked in this method. A false flag empties the container.
        if (AppUtils.getPrefBoolean(this, "is_load_banner_guide_first", true)) {
            AdDisplayHelper.showBanner(this, this, banner_guide, banner_shimmer_guide)
        } else {
            banner_guide.removeAllViews()
        }

        // fromHtml with flags 0 turns the markup in each feature string into styled text instead
        // of showing raw tags.
        binding.tvFeature1.text = HtmlCompat.fromHtml(getString(R.string.lb_feature1), 0)
        binding.tvFeature2.text = HtmlCompat.fromHtml(getString(R.string.lb_feature2), 0)
        binding.tvFeature3.text = HtmlCompat.fromHtml(getString(R.string.lb_feature3), 0)
        binding.tvFeature4.text = HtmlCompat.fromHtml(getString(R.string.lb_feature4), 0)
        binding.tvFeature5.text = HtmlCompat.fromHtml(getString(R.string.lb_feature5), 0)
        binding.tvFeature6.text = HtmlCompat.fromHtml(getString(R.string.lb_feature6), 0)


        // The listener is given this activity and the int 7.
        binding.imgBack.setOnClickListener(BackOrSkipClickListener(this, 7))
    }

    /**
     * Same pattern as the first guide: lookups run in a fixed order, rl_top is only checked for
     * presence, and the root is cast to RelativeLayout.
     */
    override fun setBinding(inflater: LayoutInflater): GuideTwoBinding {
        val view = inflater.inflate(R.layout.activity_guide_two, null, false)
        // Each lookup records its id so that a missing view can be reported by name
        var missingId = R.id.banner
        val banner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner)
        if (banner != null) {
            missingId = R.id.iv_back
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (imgBack != null) {
                missingId = R.id.rl_top
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_top) != null) {
                    missingId = R.id.shimmer
                    val bannerShimmer: View? = ViewBindings.findChildViewById(view, R.id.shimmer)
                    if (bannerShimmer != null) {
                        missingId = R.id.tv_title_1
                        val tvFeature1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_1)
                        if (tvFeature1 != null) {
                            missingId = R.id.tv_title_2
                            val tvFeature2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_2)
                            if (tvFeature2 != null) {
                                missingId = R.id.tv_title_3
                                val tvFeature3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_3)
                                if (tvFeature3 != null) {
                                    missingId = R.id.tv_title_4
                                    val tvFeature4 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_4)
                                    if (tvFeature4 != null) {
                                        missingId = R.id.tv_title_5
                                        val tvFeature5 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_5)
                                        if (tvFeature5 != null) {
                                            missingId = R.id.tv_title_6
                                            val tvFeature6 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_6)
                                            if (tvFeature6 != null) {
                                                // Argument order must match GuideTwoBinding's
                                                // constructor, which takes imgBack before
                                                // bannerShimmer.
                                                return GuideTwoBinding(
                                                    view as RelativeLayout, banner, imgBack, bannerShimmer, tvFeature1,
                                                    tvFeature2, tvFeature3, tvFeature4, tvFeature5, tvFeature6
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first view whose lookup failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
