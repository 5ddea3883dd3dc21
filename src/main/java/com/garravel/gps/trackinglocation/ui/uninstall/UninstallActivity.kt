/*
 * Shows the first uninstall screen: setBinding builds its view binding by hand with the same
 * fail-fast lookups as the reason screen, and initView decides whether to request a native ad into
 * frAds before tagging the five tappable views with UninstallClickListener. After a request
 * starts, the ad container is handed to a RetryNativeCallback; otherwise it is emptied and hidden,
 * and no other path touches it.
 */
package com.garravel.gps.trackinglocation.ui.uninstall

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import databinding.ActivityUninstallBinding
import app.ads.RetryNativeCallback
import helper.hideView
import androidx.viewbinding.ViewBindings
import listener.UninstallClickListener
import ads.nativebinding.AppUtils
import com.garravel.gps.trackinglocation.util.DeviceUtils

class UninstallActivity : BaseActivity<ActivityUninstallBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * missingId is set before each lookup, so the throw at the end names the first view that was
     * not found; btn_back is held in cbWithoutBugs and passed as the binding's second argument.
     */
    override fun setBinding(inflater: LayoutInflater): ActivityUninstallBinding {
        val view = inflater.inflate(R.layout.activity_uninstall, null, false)
        var missingId = R.id.btn_back
        val cbWithoutBugs = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_back)
        if (cbWithoutBugs != null) {
            missingId = R.id.btn_continue
            val btnContinue = ViewBindings.findChildViewById<TextView>(view, R.id.btn_continue)
            if (btnContinue != null) {
                missingId = R.id.cb_doesnt_share
                val cbDoesntShare = ViewBindings.findChildViewById<TextView>(view, R.id.cb_doesnt_share)
                if (cbDoesntShare != null) {
                    missingId = R.id.cb_battery
                    val cbBattery = ViewBindings.findChildViewById<TextView>(view, R.id.cb_battery)
                    if (cbBattery != null) {
                        missingId = R.id.cb_more_convenient
                        val cbMoreConvenient = ViewBindings.findChildViewById<TextView>(view, R.id.cb_more_convenient)
                        if (cbMoreConvenient != null) {
                            missingId = R.id.fr_ads
                            val frAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
                            if (frAds != null) {
                                val root = view as LinearLayout
                                missingId = R.id.scroll
                                // The scroll view is only checked for presence and is not passed
                                // to the binding, yet a missing one still fails with its id.
                                if ((ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll)) != null) {
                                    return ActivityUninstallBinding(
                                        root, cbWithoutBugs, btnContinue, cbDoesntShare,
                                        cbBattery, cbMoreConvenient, frAds
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // Both conditions must hold: the Admob flag isLoadFullAds and the stored preference
        // is_load_native_uninstall, which counts as true when it has never been set.
        if (Admob.getInstance().isLoadFullAds && AppUtils.getPrefBoolean(
                this,
                "is_load_native_uninstall",
                true
            )
        ) {
            val nativeIdShow = getString(R.string.native_uninstall)
            val frAds = binding.frAds
            // Stays false when there is no network, when consent does not allow ad requests, or
            // when loadNativeAd throws, and all three cases end in the same hide branch below.
            var adRequested = false
            if (DeviceUtils.isNetworkConnected(this) && ConsentHelper.getInstance(this).canRequestAds()) {
                try {
                    Admob.getInstance().loadNativeAd(
                        this,
                        nativeIdShow,
                        RetryNativeCallback(this, R.layout.ads_native_medium, frAds, nativeIdShow, 0)
                    )
                    // Set only after loadNativeAd returns normally, so an exception skips it.
                    adRequested = true
                } catch (e: Exception) {
                    // A failed request falls back to hiding the ad container
                }
            }
            if (!adRequested) {
                // Views are removed before hiding, so the hidden container keeps none of its
                // earlier content.
                frAds.removeAllViews()
                frAds.hideView()
            }
        } else {
            // Same clearing as the failed-request branch, used when ads are turned off.
            binding.frAds.removeAllViews()
            binding.frAds.hideView()
        }

        // Index 0 tags the back icon, 1 to 3 the three reason views and 4 the continue button;
        // UninstallClickListener tells them apart only by this value.
        binding.btnBack.setOnClickListener(UninstallClickListener(this, 0))
        binding.cbMoreConvenient.setOnClickListener(UninstallClickListener(this, 1))
        binding.cbBattery.setOnClickListener(UninstallClickListener(this, 2))
        binding.cbDoesntShare.setOnClickListener(UninstallClickListener(this, 3))

        binding.btnContinue.setOnClickListener(UninstallClickListener( this,4))
    }
}
