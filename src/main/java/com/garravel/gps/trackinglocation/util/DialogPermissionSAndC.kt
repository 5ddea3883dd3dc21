/*
 * Shows a full-screen dialog that walks the user through granting storage and camera permissions
 * one at a time, with a native ad slot below. The constructor builds the layout, puts the first
 * missing permission into optionPerSelect, and paints the two option buttons through checkOption.
 * It then starts the ad load when consent allows and wires the clicks. The host registers
 * callbacks through init: tapping the highlighted option calls OnPress.allow with its index, and
 * tapping the backdrop calls cancel. After a permission result, the host calls checkPerResult,
 * which re-evaluates the step, repaints and shows the ad frame again.
 */
package com.garravel.gps.trackinglocation.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.garravel.gps.trackinglocation.databinding.DialogPermissionScBinding
import com.garravel.gps.trackinglocation.extensions.hasNetworkConnection
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

class DialogPermissionSAndC(context: Context) :
    Dialog(context , R.style.CustomAlertDialogRate) {

    /**
     * Replaced by init, so later permission checks, string lookups and toasts use the context
     * passed there instead of the constructor's.
     */
    private var context: Context = context
    var binding: DialogPermissionScBinding? = null
    var view: ViewGroup? = null
    /**
     * 0 means the storage step is on screen and 1 the camera step; only these two values are ever
     * assigned, and checkOption and every click handler branch on it.
     */
    var optionPerSelect = 0

    init {
        this.context = context
        binding = DialogPermissionScBinding.inflate(LayoutInflater.from(context))
        SystemUtil.setLocale(this.context)
        setContentView(binding?.root!!)
        // A match-parent window with a transparent background lets the inflated layout alone cover
        // the whole screen, including the backdrop that rlLayout's click listener turns into a
        // cancel.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs before the click listeners exist, so the first tap already sees a chosen step and
        // painted buttons.
        checkPer()
        if (ConsentHelper.getInstance(this.context).canRequestAds()) {
            loadAdsNativePopupPermission()
        }
        onclick()

    }

    /**
     * Storage has priority: if it is missing the step is 0, otherwise a missing camera makes it 1.
     * With both granted, the method dismisses and returns without repainting. Example: storage
     * granted, camera denied gives optionPerSelect = 1 and a highlighted camera button.
     */
    fun checkPer() {
        if (isCheckPermissionStorage(context)
            && isCheckPermissionCamera(context)
        ) {
            dismiss()
            return
        } else {
            if (!isCheckPermissionStorage(context)) {
                optionPerSelect = 0
            } else if (!isCheckPermissionCamera(context)) {
                optionPerSelect = 1
            }
        }
        checkOption()
    }

    /**
     * Keeps the step on screen while its own permission is still missing, otherwise falls back to
     * the first missing one. Example: previous step 1 with camera still denied stays 1 even if
     * storage is also denied. Previous step 1 with camera now granted and storage denied moves to
     * 0.
     */
    fun checkPerResult() {
        if (isCheckPermissionStorage(context)
            && isCheckPermissionCamera(context)
        ) {
            dismiss()
            return
        } else {
            val previousOption = optionPerSelect
            if (!isCheckPermissionStorage(context)) {
                optionPerSelect = 0
            } else if (!isCheckPermissionCamera(context)) {
                optionPerSelect = 1
            }
            when (previousOption) {
                0 -> {
                    if (!isCheckPermissionStorage(context)) {
                        optionPerSelect = 0
                    }
                }

                1 -> {
                    if (!isCheckPermissionCamera(context)) {
                        optionPerSelect = 1
                    }
                }
            }
        }
        checkOption()
        Log.e("TAG", "checkPerResult: " + true)

        // Brings the ad frame back as visible after a permission round trip.
        hideAds(false)
    }

    /**
     * INVISIBLE rather than GONE keeps the frame's space, so the buttons above do not shift when
     * the ad is hidden.
     */
    fun hideAds(isHide: Boolean) {
        if (isHide) {

            binding?.frAds?.visibility = View.INVISIBLE
        } else {
            binding?.frAds?.visibility = View.VISIBLE
        }

    }

    /**
     * First resets both buttons to the unselected background and text color, then highlights only
     * the one that matches optionPerSelect. It also sets the prompt with the app name in bold and
     * swaps the illustration. Any other value of optionPerSelect leaves both buttons unselected.
     */
    fun checkOption() {
        binding?.btnOptionStorage?.setBackgroundResource(R.drawable.bg_option_unselect)
        binding?.btnOptionCamera?.setBackgroundResource(R.drawable.bg_option_unselect)

        binding?.btnOptionStorage?.setTextColor(Color.parseColor("#8ECFFF"))
        binding?.btnOptionCamera?.setTextColor(Color.parseColor("#8ECFFF"))

        when (optionPerSelect) {
            0 -> {
                binding?.btnOptionStorage?.setBackgroundResource(R.drawable.bg_option_select)
                binding?.btnOptionStorage?.setTextColor(Color.parseColor("#FFFFFF"))
                binding?.tvContentSelect?.text =
                    HtmlCompat.fromHtml(context.getString(R.string.txt_select_per)
                            + " " + "<b>" + context.getString(R.string.app_name) + "</b>",

                        HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding?.imgPer?.setImageDrawable(
                    context.getDrawable(R.drawable.img_per_storage)
                )
            }

            1 -> {
                binding?.btnOptionCamera?.setBackgroundResource(R.drawable.bg_option_select)
                binding?.btnOptionCamera?.setTextColor(Color.parseColor("#FFFFFF"))
                // Both steps show the same prompt text; only the highlighted button and the image
                // differ between them.
                binding?.tvContentSelect?.text =
                    HtmlCompat.fromHtml(context.getString(R.string.txt_select_per)
                            + " " + "<b>" + context.getString(R.string.app_name) + "</b>",

                        HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding?.imgPer?.setImageDrawable(
                    context.getDrawable(R.drawable.img_per_camera)
                )
            }
        }

        // Runs after the highlight, so a button whose permission is already granted gets the
        // unselected text color back even if its background is highlighted.
        if (isCheckPermissionStorage(context)
        ) {
            binding?.btnOptionStorage?.setTextColor(Color.parseColor("#8ECFFF"))
        }
        if (isCheckPermissionCamera(context)
        ) {
            binding?.btnOptionCamera?.setTextColor(Color.parseColor("#8ECFFF"))
        }
    }

    /**
     * Loads only when there is a network connection, ad consent, and the remote flag
     * key_is_load_native_popup_permission, with true passed as the flag's default. Whenever a
     * condition fails or loading fails, the frame is emptied.
     */
    private fun loadAdsNativePopupPermission() {
        if (context.hasNetworkConnection() && ConsentHelper.getInstance(context).canRequestAds()
            && MyApp.getConfigBooleanWithKey(
                context, MyApp.key_is_load_native_popup_permission, true
            )
        ) {
            Admob.getInstance()
                .loadNativeAd(context, context.getString(R.string.native_popup_permission),
                    object : NativeCallback() {

                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            // Inflated without a parent and then added to frAds, so each
                            // successful load replaces whatever the frame held before.
                            val adView = LayoutInflater.from(context)
                                .inflate(R.layout.ads_native_small_media, null) as NativeAdView
                            binding?.frAds?.removeAllViews()
                            binding?.frAds?.addView(adView)
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                        }

                        override fun onAdFailedToLoad() {
                            binding?.frAds?.removeAllViews()
                        }
                    })
        } else {
            binding?.frAds?.removeAllViews()
        }
    }

    /**
     * Until this is called, onPress is null and every option or backdrop tap does nothing. It also
     * swaps the context that all later checks use.
     */
    fun init(
        context: Context,
        onPress: OnPress?,
        view: ViewGroup?
    ) {
        this.onPress = onPress

        this.context = context
        this.view = view
    }

    private var onPress: OnPress? = null

    interface OnPress {
        /**
         * Receives 0 for storage or 1 for camera, the value of optionPerSelect at the time of the
         * tap.
         */
        fun allow(option: Int)
        fun cancel()
    }

    /**
     * An option button calls allow only when its permission is missing and it is the current step.
     * A tap on the other missing step does nothing, and a tap on an already granted one shows a
     * toast instead.
     */
    private fun onclick() {
        binding?.btnOptionStorage?.setOnClickListener {
            if (isCheckPermissionStorage(context).not()) {
                if (optionPerSelect == 0) {
                    onPress?.allow(optionPerSelect)
                }
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.Grant_permission),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding?.btnOptionCamera?.setOnClickListener {
            if (isCheckPermissionCamera(context).not()) {
                if (optionPerSelect == 1) {
                    onPress?.allow(optionPerSelect)
                }
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.Grant_permission),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding?.rlLayout?.setOnClickListener {
            onPress?.cancel()
        }
        // The empty listener consumes taps on the card, so they do not reach rlLayout and trigger
        // cancel.
        binding?.llPer?.setOnClickListener {
        }
        binding?.btnAllow?.setOnClickListener {
            // optionPerSelect is read when the 2000 ms delay ends, not at the tap. The blink and
            // the toast then point at whichever step is current by that time.
            Handler(Looper.getMainLooper()).postDelayed({
                when (optionPerSelect) {
                    0 -> {
                        binding?.btnOptionStorage?.blinkOnce()
                        Toast.makeText(
                            context,
                            context.getString(
                                R.string.help_grant_permission,
                                context.getString(R.string.Active_Storage)
                            ),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                    1 -> {
                        binding?.btnOptionCamera?.blinkOnce()
                        Toast.makeText(
                            context,
                            context.getString(
                                R.string.help_grant_permission,
                                context.getString(R.string.Active_Camera)
                            ),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }

            }, 2000)
        }

    }
}
