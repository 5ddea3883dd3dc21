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
        // Uses the same pref key as the first guide screen, so one setting controls both banners.
        // It defaults to true when unset.
        if (AppUtils.getPrefBoolean(this, "is_load_banner_guide_first", true)) {
            AdDisplayHelper.showBanner(this, this, banner_guide, banner_shimmer_guide)
        } else {
            banner_guide.removeAllViews()
        }

        // All six feature labels go through the same call with the same flag. Adding a feature
        // means adding a string, a view lookup and a line here.
        binding.tvFeature1.text = HtmlCompat.fromHtml(getString(R.string.lb_feature1), 0)
        binding.tvFeature2.text = HtmlCompat.fromHtml(getString(R.string.lb_feature2), 0)
        binding.tvFeature3.text = HtmlCompat.fromHtml(getString(R.string.lb_feature3), 0)
        binding.tvFeature4.text = HtmlCompat.fromHtml(getString(R.string.lb_feature4), 0)
        binding.tvFeature5.text = HtmlCompat.fromHtml(getString(R.string.lb_feature5), 0)
        binding.tvFeature6.text = HtmlCompat.fromHtml(getString(R.string.lb_feature6), 0)


        binding.imgBack.setOnClickListener(BackOrSkipClickListener(this, 7))
    }

    override fun setBinding(inflater: LayoutInflater): GuideTwoBinding {
        // Inflated without a parent; the root must be a RelativeLayout for the cast below.
        val view = inflater.inflate(2131492896, null, false)
        // Each lookup records its id so that a missing view can be reported by name
        var missingId = 2131296378
        val banner = ViewBindings.findChildViewById<FrameLayout>(view, 2131296378)
        if (banner != null) {
            missingId = 2131296641
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, 2131296641)
            if (imgBack != null) {
                missingId = 2131296940
                // Required to exist but not kept in the binding.
                if ((ViewBindings.findChildViewById<RelativeLayout>(view, 2131296940)) != null) {
                    missingId = 2131296980
                    val bannerShimmer: View? = ViewBindings.findChildViewById(view, 2131296980)
                    if (bannerShimmer != null) {
                        missingId = 2131297124
                        val tvFeature1 = ViewBindings.findChildViewById<TextView>(view, 2131297124)
                        if (tvFeature1 != null) {
                            missingId = 2131297125
                            val tvFeature2 = ViewBindings.findChildViewById<TextView>(view, 2131297125)
                            if (tvFeature2 != null) {
                                missingId = 2131297126
                                val tvFeature3 = ViewBindings.findChildViewById<TextView>(view, 2131297126)
                                if (tvFeature3 != null) {
                                    missingId = 2131297127
                                    val tvFeature4 = ViewBindings.findChildViewById<TextView>(view, 2131297127)
                                    if (tvFeature4 != null) {
                                        missingId = 2131297128
                                        val tvFeature5 = ViewBindings.findChildViewById<TextView>(view, 2131297128)
                                        if (tvFeature5 != null) {
                                            missingId = 2131297129
                                            val tvFeature6 = ViewBindings.findChildViewById<TextView>(view, 2131297129)
                                            if (tvFeature6 != null) {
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
