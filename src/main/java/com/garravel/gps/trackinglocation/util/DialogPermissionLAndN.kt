/*
 * Shows a full-screen dialog that asks for two permissions, location and notifications, with a
 * native ad underneath. optionPerSelect is the shared state: 0 selects location and 1 selects
 * notifications. checkPer and checkPerResult set it from the current grant state, checkOption
 * draws it, and the click handlers read it. Tapping an option forwards the choice to the OnPress
 * callback, which the caller must register through init before any tap does anything. When both
 * permissions are granted, the dialog dismisses itself.
 */
package com.garravel.gps.trackinglocation.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.text.HtmlCompat

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.databinding.DialogPermissionBinding
import com.garravel.gps.trackinglocation.extensions.hasNetworkConnection
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

class DialogPermissionLAndN(context: Context) :
    Dialog(context, R.style.CustomAlertDialogRate) {
    /**
     * Index of the highlighted option: 0 means location and 1 means notifications; no other value
     * is assigned here.
     */
    var optionPerSelect = 0
    var binding: DialogPermissionBinding? = null
    private var context: Context
    private var onPress: OnPress? = null
    var view: ViewGroup? = null

    /**
     * The window is set to match parent in both directions with a transparent background, so the
     * layout's own background fills the screen.
     */
    init {
        this.context = context
        binding = DialogPermissionBinding.inflate(LayoutInflater.from(context))
        SystemUtil.setLocale(this.context)
        setContentView(binding!!.root)
        if (window != null) {
            window!!.setLayout(-1, -1)
        }
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        checkPer()
        // The notification option is shown only on Android 13 (TIRAMISU) and later; on older
        // versions it is GONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding?.btnOptionNotification?.visibility = View.VISIBLE
        } else {
            binding?.btnOptionNotification?.visibility = View.GONE
        }
        if (ConsentHelper.getInstance(this.context).canRequestAds()) {
            loadAdsNativePopupPermission()
        }
        onclick()
    }

    fun checkPer() {
        // Location is checked first, so when both permissions are missing the location option is
        // selected.
        if (isLocationPermissionGranted(context) && isCheckPermissionNotifi(context) ) {
            dismiss()
        } else {
            if (!isLocationPermissionGranted(context) ) {
                optionPerSelect = 0
            } else if (!isCheckPermissionNotifi(context)) {
                optionPerSelect = 1
            }
            checkOption()
        }
    }

    /**
     * For re-checking after a permission request returns; unlike checkPer, it keeps the previously
     * selected option if that permission is still missing.
     */
    fun checkPerResult() {
        if (isLocationPermissionGranted(context) && isCheckPermissionNotifi(context) ) {
            dismiss()
        } else {
            val previousOption = optionPerSelect
            if (!isLocationPermissionGranted(context) ) {
                optionPerSelect = 0
            } else if (!isCheckPermissionNotifi(context)) {
                optionPerSelect = 1
            }
            // The option selected before this call wins when it is still missing. For example,
            // with previousOption = 1 and both permissions missing, the step above sets 0, then
            // this branch sets it back to 1.
            when (previousOption) {
                0 -> if (!isLocationPermissionGranted(context) ) {
                    optionPerSelect = 0
                }

                1 -> if (!isCheckPermissionNotifi(context)) {
                    optionPerSelect = 1
                }
            }
            checkOption()
            Log.e("TAG", "checkPerResult: true")
            // Makes the ad container visible again after a result comes back.
            hideAds(false)
        }
    }

    /**
     * INVISIBLE keeps the ad container's space in the layout, so the dialog content does not shift
     * when it is hidden.
     */
    fun hideAds(isHide: Boolean) {
        if (isHide) {
            binding?.frAds?.visibility = View.INVISIBLE
        } else {
            binding?.frAds?.visibility = View.VISIBLE
        }
    }

    /**
     * Both buttons are reset to the unselected style first, so only the current option ends up
     * highlighted.
     */
    fun checkOption() {
        binding?.btnOptionLocation?.setBackgroundResource(R.drawable.bg_option_unselect)
        binding?.btnOptionNotification?.setBackgroundResource(R.drawable.bg_option_unselect)
        binding?.btnOptionLocation?.setTextColor(Color.parseColor("#8ECFFF"))
        binding?.btnOptionNotification?.setTextColor(Color.parseColor("#8ECFFF"))
        when (optionPerSelect) {
            0 -> {
                binding?.btnOptionLocation?.setBackgroundResource(R.drawable.bg_option_select)
                binding?.btnOptionLocation?.setTextColor(Color.parseColor("#FFFFFF"))
                binding?.tvContentSelect?.text = HtmlCompat.fromHtml(
                    context.getString(R.string.txt_select_per) + " " + "<b>" + context.getString(
                        R.string.app_name
                    ) + "</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding?.imgPer?.setImageDrawable(context.getDrawable(R.drawable.img_per_location))
            }

            1 -> {
                binding?.btnOptionNotification?.setBackgroundResource(R.drawable.bg_option_select)
                binding?.btnOptionNotification?.setTextColor(Color.parseColor("#FFFFFF"))
                binding?.tvContentSelect?.text = HtmlCompat.fromHtml(
                    context.getString(R.string.txt_select_per) + " " + "<b>" + context.getString(
                        R.string.app_name
                    ) + "</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding?.imgPer?.setImageDrawable(context.getDrawable(R.drawable.img_per_notification))

            }
        }
        // A granted permission always gets the unselected text colour, even when its option is the
        // selected one.
        if (isLocationPermissionGranted(context)) {

            binding?.btnOptionLocation?.setTextColor(Color.parseColor("#8ECFFF"))
        }
        if (isCheckPermissionNotifi(context)) {
            binding?.btnOptionNotification?.setTextColor(Color.parseColor("#8ECFFF"))
        }

    }

    /**
     * An ad is requested only if there is a network connection, consent allows ads, and the remote
     * flag is on, which defaults to true. In every other case the container is emptied.
     */
    private fun loadAdsNativePopupPermission() {
        if (hasNetworkConnection(context) && ConsentHelper.getInstance(context).canRequestAds() && MyApp.getConfigBooleanWithKey(context,
                MyApp.key_is_load_native_popup_permission,true)) {
            Admob.getInstance().loadNativeAd(context, context.getString(R.string.native_popup_permission), object : NativeCallback() {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    // The inflated root is cast to NativeAdView, so the ads_native_small_media
                    // layout must have a NativeAdView as its root.
                    val adView = LayoutInflater.from(context).inflate(R.layout.ads_native_small_media,null)
                    val nativeAdView = adView as NativeAdView
                    // Existing children are removed before adding the new view, so the container
                    // holds at most one ad view.
                    binding?.frAds?.removeAllViews()
                    binding?.frAds?.addView(nativeAdView)
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, nativeAdView)
                }

                override fun onAdFailedToLoad() {
                    binding?.frAds?.removeAllViews()
                }
            })
        }else{
            binding?.frAds?.removeAllViews()
        }
    }

    /**
     * Replaces the context set in the constructor and registers the callback. Until this is
     * called, onPress is null and the option, allow and background taps do not reach any callback.
     */
    fun init(context: Context, onPress: OnPress?, view: ViewGroup?) {
        this.onPress = onPress
        this.context = context
        this.view = view
    }

    private fun onclick() {
        binding?.btnOptionLocation?.setOnClickListener {
            // allow is called only when this permission is missing and its option is the selected
            // one. If location is missing but option 1 is selected, the tap does nothing. If
            // location is already granted, a toast is shown instead.
            if (!isLocationPermissionGranted(context)) {
                if (optionPerSelect == 0) {
                    if (onPress != null) {
                        onPress!!.allow(optionPerSelect)
                    }
                }
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.Grant_permission),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
        binding?.btnOptionNotification?.setOnClickListener {
            if (!isCheckPermissionNotifi(context)) {
                if (optionPerSelect == 1) {
                    if (onPress != null) {
                        onPress!!.allow(optionPerSelect)
                    }
                }
            } else {

                Toast.makeText(
                    context,
                    context.getString(R.string.Grant_permission),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Tapping the outer layout reports a cancel to the callback; the dialog does not dismiss
        // itself here.
        binding?.rlLayout?.setOnClickListener {
            if (onPress != null) {
                onPress!!.cancel()
            }
        }
        // Swallows clicks so they don't reach the cancelling background
        binding?.llPer?.setOnClickListener {  }
        // The allow button does not request anything itself. After 2000 ms it blinks the selected
        // option button and shows a hint naming that permission, pointing the user to tap the
        // option.
        binding?.btnAllow?.setOnClickListener {
            Handler(Looper.getMainLooper()).postDelayed({
                when (optionPerSelect) {
                    0 -> {
                        binding?.btnOptionLocation?.let { blinkOnce(it) }
                        Toast.makeText(
                            context,
                            context.getString(
                                R.string.help_grant_permission,
                                context.getString(R.string.Active_Location)
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    1 -> {
                        binding?.btnOptionNotification?.let { blinkOnce(it) }
                        Toast.makeText(
                            context,
                            context.getString(
                                R.string.help_grant_permission,
                                context.getString(R.string.Active_Notification)
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }, 2000)
        }
    }

    /**
     * Callback for the dialog's owner. allow receives the selected option (0 or 1) and cancel is
     * fired by a tap on the background.
     */
    interface OnPress {
        fun allow(option: Int)
        fun cancel()
    }
}
