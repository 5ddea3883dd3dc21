/*
 * Shows a full-screen permission dialog that steps the user through storage, camera, location and
 * notification permissions one at a time, and shows a native ad in its footer. The shared field
 * optionPerSelect holds the selected permission as an index from 0 to 3, in that order. checkPer
 * and checkPerResult choose the index, checkOption draws the buttons for it, and the click
 * listeners act only on the selected button. The host must call init to supply the OnPress
 * callback, which does the actual permission request and is told the index. The host then calls
 * checkPerResult again once the user has answered.
 */
package com.garravel.gps.trackinglocation.util

import android.annotation.SuppressLint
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
import android.view.WindowManager
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.databinding.DialogPermissionAllBinding
import com.garravel.gps.trackinglocation.extensions.hasNetworkConnection
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

/**
 * The index in optionPerSelect is also the value passed to OnPress.allow: 0 storage, 1 camera, 2
 * location, 3 notification.
 */
class DialogPermissionAll constructor(context: Context) : Dialog(context, R.style.CustomAlertDialogRate) {
    private var optionPerSelect = 0
    private var binding : DialogPermissionAllBinding?=null
    private var context: Context? = null
    private var onPress: OnPress? = null
    private var view: ViewGroup? = null

    init {
        this.context = context
        // The binding is inflated here, so every later binding?. call targets these views unless
        // setBinding replaces it.
        binding = DialogPermissionAllBinding.inflate(LayoutInflater.from(this.context))
        SystemUtil.setLocale(this.context!!)
        setContentView(binding!!.root!!)
        // Making the window fill the screen with a transparent background lets the layout's own
        // root act as the dimmed backdrop, which rlLayout's cancel tap relies on.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        checkPer()
        // The notification option is shown only from API 33 (TIRAMISU), the level where posting
        // notifications became a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding?.btnOptionNotification?.visibility = View.VISIBLE
        } else {
            binding?.btnOptionNotification?.visibility = View.GONE
        }
        // Ad loading is attempted only when consent allows it; loadAdsNativePopupPermission
        // repeats this check along with its other conditions.
        if (ConsentHelper.getInstance(this.context).canRequestAds()) {
            loadAdsNativePopupPermission()
        }
        onclick()
        // checkPerResult runs after checkPer, so its four-permission rule decides both the
        // starting selection and whether the dialog dismisses itself.
        checkPerResult()
    }

    /**
     * Chooses the first missing permission in the order storage, camera, location, notification
     * and redraws the buttons. It returns early, without redrawing, once storage and camera are
     * both granted.
     */
    fun checkPer() {
        if (isCheckPermissionStorage(this.context!!) && isCheckPermissionCamera(this.context!!)) {
            this.dismiss()
            return
        }
        if (!isCheckPermissionStorage(this.context!!)) {
            this.optionPerSelect = 0 // Storage
        } else if (!isCheckPermissionCamera(this.context!!)) {
            this.optionPerSelect = 1 // Camera
        } else if (!isLocationPermissionGranted(this.context!!)) {
            this.optionPerSelect = 2 // ActiveLocation
        } else if (!isCheckPermissionNotifi(this.context!!)) {
            this.optionPerSelect = 3 // Notification
        }
        checkOption()
    }

    @SuppressLint("ResourceType")
    fun checkPerResult() {
        if (isCheckPermissionStorage(this.context!!) && isCheckPermissionCamera(this.context!!) && isLocationPermissionGranted(
                this.context!!
            ) && isCheckPermissionNotifi(this.context!!)
        ) {
            this.dismiss()
            return
        }
        // The old selection is saved so the check below can override the first-missing choice made
        // just after it.
        val previousOption = this.optionPerSelect
        if (!isCheckPermissionStorage(context!!)) {
            this.optionPerSelect = 0 // Storage
        } else if (!isCheckPermissionCamera(context!!)) {
            this.optionPerSelect = 1 // Camera
        } else if (!isLocationPermissionGranted(this.context!!)) {
            this.optionPerSelect = 2 // ActiveLocation
        } else if (!isCheckPermissionNotifi(this.context!!)) {
            this.optionPerSelect = 3 // Notification
        }
        // Keep the previous selection while its permission is still missing
        if (previousOption == 0) {
            if (!isCheckPermissionStorage(this.context!!)) {
                this.optionPerSelect = 0 // Storage
            }
        } else if (previousOption == 1) {
            if (!isCheckPermissionCamera(this.context!!)) {
                this.optionPerSelect = 1 // Camera
            }
        } else if (previousOption == 2) {
            if (!isLocationPermissionGranted(this.context!!)) {
                this.optionPerSelect = 2 // ActiveLocation
            }
        } else if (previousOption == 3) {
            if (!isCheckPermissionNotifi(this.context!!)) {
                this.optionPerSelect = 3 // Notification
            }
        }
        checkOption()
        Log.e("TAG", "checkPerResult: true")
        hideAds(false)
    }

    /**
     * INVISIBLE keeps the ad container's layout space, so hiding the ad does not shift the rest of
     * the dialog.
     */
    fun hideAds(isHide: Boolean) {
        if (isHide) {
            binding?.frAds?.visibility = View.INVISIBLE
        } else {
            binding?.frAds?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n", "ResourceType")
    fun checkOption() {
        // All buttons are reset to the unselected style first, so only the one matched below ends
        // up highlighted.
        binding?.btnOptionStorage?.setBackgroundResource(R.drawable.bg_option_unselect)
        binding?.btnOptionCamera?.setBackgroundResource(R.drawable.bg_option_unselect)
        binding?.btnOptionStorage?.setTextColor(Color.parseColor("#8ECFFF"))
        binding?.btnOptionCamera?.setTextColor(Color.parseColor("#8ECFFF"))
        binding?.btnOptionLocation?.setBackgroundResource(R.drawable.bg_option_unselect)
        binding?.btnOptionNotification?.setBackgroundResource(R.drawable.bg_option_unselect)
        binding?.btnOptionLocation?.setTextColor(Color.parseColor("#8ECFFF"))
        binding?.btnOptionNotification?.setTextColor(Color.parseColor("#8ECFFF"))
        when (optionPerSelect) {
            0 -> {
                binding?.btnOptionStorage?.setBackgroundResource(R.drawable.bg_option_select)
                binding?.btnOptionStorage?.setTextColor(Color.parseColor("#FFFFFF"))
                // The prompt is the same in every branch, a localized sentence followed by the app
                // name in bold. The name is rendered through HtmlCompat in legacy mode (flag 0).
                binding?.tvContentSelect?.setText(
                    HtmlCompat.fromHtml(
                        context!!.getString(R.string.txt_select_per) + " <b>" + context!!.getString(
                            R.string.app_name
                        ) + "</b>", 0
                    )
                )
                binding?.imgPer?.setImageDrawable(
                    context!!.getDrawable(R.drawable.img_per_storage)
                )
                // scrollTo runs in post so that it executes after layout, when the button's x
                // position is known. Before layout x would still be 0.
                binding?.scrollView?.post({ binding?.scrollView?.scrollTo(binding?.btnOptionStorage?.x?.toInt()!!, 0) })
            }
            1 -> {
                binding?.btnOptionCamera?.setBackgroundResource(R.drawable.bg_option_select)
                binding?.btnOptionCamera?.setTextColor(Color.parseColor("#FFFFFF"))
                binding?.tvContentSelect?.setText(
                    HtmlCompat.fromHtml(
                        context!!.getString(R.string.txt_select_per) + " <b>" + context!!.getString(
                            R.string.app_name
                        ) + "</b>", 0
                    )
                )
                binding?.imgPer?.setImageDrawable(
                    context!!.getDrawable(R.drawable.img_per_camera)
                )
                binding?.scrollView?.post({ binding?.scrollView?.scrollTo(binding?.btnOptionCamera?.x?.toInt()!!, 0) })
            }
            2 -> {
                binding?.btnOptionLocation?.setBackgroundResource(R.drawable.bg_option_select)
                binding?.btnOptionLocation?.setTextColor(Color.parseColor("#FFFFFF"))
                binding?.tvContentSelect?.setText(
                    HtmlCompat.fromHtml(
                        context!!.getString(R.string.txt_select_per) + " <b>" + context!!.getString(
                            R.string.app_name
                        ) + "</b>", 0
                    )
                )
                binding?.imgPer?.setImageDrawable(
                    context!!.getDrawable(R.drawable.img_per_location)
                )
                binding?.scrollView?.post({ binding?.scrollView?.scrollTo(binding?.btnOptionLocation?.x?.toInt()!!, 0) })
            }
            3 -> {
                binding?.btnOptionNotification?.setBackgroundResource(R.drawable.bg_option_select)
                binding?.btnOptionNotification?.setTextColor(Color.parseColor("#FFFFFF"))
                binding?.tvContentSelect?.setText(
                    HtmlCompat.fromHtml(
                        context!!.getString(R.string.txt_select_per) + " <b>" + context!!.getString(
                            R.string.app_name
                        ) + "</b>", 0
                    )
                )
                binding?.imgPer?.setImageDrawable(
                    context!!.getDrawable(R.drawable.img_per_notification)
                )
                binding?.scrollView?.post({
                    binding?.scrollView?.scrollTo(
                        binding?.btnOptionNotification?.x?.toInt()!!,
                        0
                    )
                })
            }
        }
        // A granted permission's text is set back to the unselected color even if it is the
        // selected button, so granted options always look inactive.
        if (isCheckPermissionStorage(context!!)) {
            binding?.btnOptionStorage?.setTextColor(Color.parseColor("#8ECFFF"))
        }
        if (isCheckPermissionCamera(context!!)) {
            binding?.btnOptionCamera?.setTextColor(Color.parseColor("#8ECFFF"))
        }
        if (isLocationPermissionGranted(context!!)) {
            binding?.btnOptionLocation?.setTextColor(Color.parseColor("#8ECFFF"))
        }
        if (isCheckPermissionNotifi(context!!)) {
            binding?.btnOptionNotification?.setTextColor(Color.parseColor("#8ECFFF"))
        }
    }

    /**
     * Loads the native ad only when there is a network connection, consent allows ads, and the
     * remote flag is on. The flag defaults to true when unset. In every other case it empties the
     * ad container so no stale ad remains.
     */
    private fun loadAdsNativePopupPermission() {
        if (hasNetworkConnection(context!!) && ConsentHelper.getInstance(context).canRequestAds() && MyApp.getConfigBooleanWithKey(
                context!!, MyApp.Companion.key_is_load_native_popup_permission, true
            )
        ) {
            Admob.getInstance().loadNativeAd(context,
                context!!.getString(R.string.native_popup_permission),
                object : NativeCallback() {
                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        // The inflated layout must have a NativeAdView as its root, because the
                        // cast on the next line fails otherwise.
                        val adView = LayoutInflater.from(context)
                            .inflate(R.layout.ads_native_small_media, null)
                        val adViewNative = adView as NativeAdView
                        // Existing children are removed first, so a repeated load replaces the ad
                        // instead of stacking a second one.
                        binding?.frAds?.removeAllViews()
                        binding?.frAds?.addView(adViewNative)
                        Admob.getInstance().pushAdsToViewCustom(nativeAd, adViewNative)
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
     * Must be called after construction for any option tap to reach the host, because onPress is
     * null until then. It also replaces the context used by all later permission checks and
     * strings.
     */
    fun init(context: Context, onPress: OnPress?, view: ViewGroup?) {
        this.onPress = onPress
        this.context = context
        this.view = view
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    private fun onclick() {
        // Every option button follows the same rule. If the permission is already granted, a toast
        // is shown. If it is not the selected step, the tap is ignored. Otherwise the host is
        // asked to request that permission through allow.
        binding?.btnOptionStorage?.setOnClickListener({ v ->
            if (isCheckPermissionStorage(context!!)) {
                Toast.makeText(context, context!!.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (optionPerSelect != 0) {
                return@setOnClickListener
            }
            if (onPress != null) {
                onPress!!.allow(optionPerSelect)
            }
        })
        binding?.btnOptionCamera?.setOnClickListener({ v ->
            if (isCheckPermissionCamera(context!!)) {
                Toast.makeText(context, context!!.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (optionPerSelect != 1) {
                return@setOnClickListener
            }
            if (onPress != null) {
                onPress!!.allow(optionPerSelect)
            }
        })
        binding?.btnOptionLocation?.setOnClickListener({ v ->
            if (isLocationPermissionGranted(context!!)) {
                Toast.makeText(context, context!!.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (optionPerSelect != 2) {
                return@setOnClickListener
            }
            if (onPress != null) {
                onPress!!.allow(optionPerSelect)
            }
        })
        binding?.btnOptionNotification?.setOnClickListener({ v ->
            if (isCheckPermissionNotifi(context!!)) {
                Toast.makeText(context, context!!.getString(R.string.Grant_permission), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (optionPerSelect != 3) {
                return@setOnClickListener
            }
            if (onPress != null) {
                onPress!!.allow(optionPerSelect)
            }
        })
        // A tap on the outer layout is reported as cancel; the dialog does not dismiss itself
        // here.
        binding?.rlLayout?.setOnClickListener({ v ->
            if (onPress != null) {
                onPress!!.cancel()
            }
        })
        // An empty listener makes the panel clickable, so taps on it are consumed there instead of
        // passing to views behind it.
        binding?.llPer?.setOnClickListener({ v -> })
        // The Allow button does not request anything itself. After 2000 ms on the main thread, it
        // blinks the selected option and shows a toast telling the user to tap that option.
        binding?.btnAllow?.setOnClickListener({ v ->
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                when (optionPerSelect) {
                    0 -> {
                        binding?.btnOptionStorage?.let { blinkOnce(it) }
                        Toast.makeText(
                            context,
                            context!!.getString(
                                R.string.help_grant_permission,
                                context!!.getString(R.string.Active_Storage)
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    1 -> {
                        binding?.btnOptionCamera?.let { blinkOnce(it) }
                        Toast.makeText(
                            context,
                            context!!.getString(
                                R.string.help_grant_permission,
                                context!!.getString(R.string.Active_Camera)
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    2 -> {
                        binding?.btnOptionLocation?.let { blinkOnce(it) }
                        Toast.makeText(
                            context,
                            context!!.getString(
                                R.string.help_grant_permission,
                                context!!.getString(R.string.Active_Location)
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    3 -> {
                        binding?.btnOptionNotification?.let { blinkOnce(it) }
                        Toast.makeText(
                            context,
                            context!!
                                .getString(
                                    R.string.help_grant_permission,
                                    context!!.getString(R.string.Active_Notification)
                                ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }, 2000)
        })
    }

    /**
     * allow receives the index of the permission to request (0 to 3); cancel is sent when the
     * backdrop is tapped.
     */
    interface OnPress {
        fun allow(option:Int)
        fun cancel()
    }

    fun getOptionPerSelect(): Int {
        return optionPerSelect
    }

    /**
     * Changes only the stored index. No button, text or image is updated until checkOption runs.
     */
    fun setOptionPerSelect(optionPerSelect: Int) {
        this.optionPerSelect = optionPerSelect
    }

    fun getView(): ViewGroup? {
        return view
    }

    /**
     * The stored view is only kept for the host to read back with getView; this class never uses
     * it.
     */
    fun setView(view: ViewGroup?) {
        this.view = view
    }

    fun getBinding(): DialogPermissionAllBinding? {
        return binding
    }

    /**
     * The dialog's content view stays the root inflated in the constructor. A replaced binding
     * therefore redirects all later UI updates to views that may not be on screen.
     */
    fun setBinding(binding: DialogPermissionAllBinding?) {
        this.binding = binding
    }

}
