/*
 * Runs the home screen: it builds its view binding by hand, gets ad consent and fills native ad
 * slots, and wires feature buttons that open other screens. A screen opens at once when the needed
 * permissions are already granted. Otherwise a permission dialog is shown and `key` records the
 * feature, so that startNextAct can open it after onRequestPermissionsResult. Once location and
 * notification permissions are both held, initAfterPermissions loads the user profile and requests
 * the map. onMapReady then sets up a LocationTracker whose success leads to a last-location read,
 * geocoding, a marker redraw and a Firestore write. The four isPer flags are shared state, re-read
 * on resume, on activity result and on dialog dismissal. The ad containers frAds and frAds2 are
 * hidden while a dialog is open and restored when it is dismissed.
 */
package com.garravel.gps.trackinglocation.ui.home

import alert.MessageDialogBuilder
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import com.garravel.gps.trackinglocation.util.DeviceUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.network.LocationService
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity
import com.garravel.gps.trackinglocation.ui.guide.GuideTwoActivity
import com.garravel.gps.trackinglocation.ui.locationnear.LocationNearbyActivity
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import app.ads.AdDisplayHelper
import app.ads.AppOpenManagerHolder
import app.ads.ButtonNoOpListener
import app.ads.LanguageHelper
import app.ads.NativeSlotCallback
import app.ads.PermissionCallback
import app.ads.PermissionClickListener
import dialogs.PermissionDialog
import app.ads.LocationNotificationPermissionDialog
import app.ads.PermissionDialogClickListener
import app.ads.PermissionRequestListener
import app.ads.PermissionResultListener
import app.ads.StorageCameraPermissionDialog
import androidx.core.app.ActivityCompat
import databinding.TwoPermissionDialogBinding
import databinding.DialogBackBinding
import databinding.HomeBinding
import app.ui.dialog.UserProfileDialog
import permission.PermissionUtils
import tracker.LocationFailedEnum
import tracker.LocationTracker
import tracker.LocationTrackerCallback
import ads.nativebinding.AppUtils
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeActivity: BaseActivity<HomeBinding>(), OnMapReadyCallback {
    /**
     * Cached permission results that gate every feature button and startNextAct. They are
     * recomputed from PermissionUtils in checkPermission, onResume, onActivityResult and each
     * permission dialog's dismiss listener, and one at a time in onRequestPermissionsResult, so a
     * change made in system settings shows up on return.
     */
    var isPerNotifi = false
    var isPerLocation = false
    var isPerStorage = false
    var isPerCamera = false
    private var TAG = "HomeActivity"
    /**
     * Coordinates of the most recent location fix, written in onLocationReceived before myAddress
     * runs, because myAddress geocodes from these two fields rather than from a parameter.
     */
    private var lng1 = 0.0
    private var lat1 = 0.0

    var swNotifi: SwitchCompat? = null
    var swLocation: SwitchCompat? = null

    /**
     * Last fix as a LatLng; it stays null until the first successful location read, and
     * drawMyMarker does nothing while it is null.
     */
    private var ll: LatLng? = null
    private var ll2: LatLng? = null
    /**
     * First address line of the geocoder result, appended to the marker title; while geocoding has
     * not succeeded it stays empty and the title shows only the "you are here" text.
     */
    private var myaddressnow: String = ""
    /**
     * Filled from the same geocoder result as myaddressnow; nullable because the Address getters
     * they copy can return null when the geocoder lacks that part.
     */
    private var mcity: String? = ""
    private var mstate: String? = ""
    private var mcountry: String? = ""
    private var mpostalCode: String? = ""

    private var mapFragment: SupportMapFragment? = null
    /**
     * Must be assigned by initAfterPermissions before any location query.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Holds the LocationTracker created in onMapReady; its success callback only triggers a fresh
     * fused last-location read and does not use the Location it is given.
     */
    private var airloc: LocationTracker? = null
    private var selectMarker: Marker? = null

    /**
     * Request codes that route onRequestPermissionsResult: 101 and 102 come from the
     * location/notification dialog, 105 and 106 from the all-permissions dialog, and 103 and 104
     * from the storage and camera request methods, whichever dialog called them.
     */
    val REQUEST_CODE_PERMISSIONS = 101
    val REQUEST_CODE_PERMISSIONS_NOTIFI = 102
    val REQUEST_CODE_PERMISSIONS_STORAGE = 103
    val REQUEST_CODE_PERMISSIONS_CAMERA = 104
    val REQUEST_CODE_PERMISSIONS_LOCATION_ALL = 105
    val REQUEST_CODE_PERMISSIONS__NOTIFI_ALL = 106

    /**
     * Values stored in `key` before a permission dialog opens, so that startNextAct knows which
     * screen to open once the permission results arrive.
     */
    var KEY_FRIEND = "KEY_FRIEND"
    var KEY_QR = "KEY_QR"
    var KEY_LOCATION_NEARBY = "KEY_LOCATION_NEARBY"
    var KEY_REALTIME = "KEY_REALTIME"
    var KEY_ZONE = "KEY_ZONE"

    /**
     * Counts back presses inside a 2-second window: the first press shows a toast and schedules a
     * reset to 0, and a second press before the reset exits the app.
     */
    var countBack = 0
    /**
     * Starts empty, which matches no branch in startNextAct, so permission results that arrive
     * before any feature tap open nothing.
     */
    var key = ""

    var firstLocation: LatLng? = null
    var secondLocation: LatLng? = null
    /**
     * Profile dialog from the menu button; onStop dismisses it so it does not stay attached to a
     * stopped activity.
     */
    var dialogMenu: Dialog? = null
    /**
     * The open permission dialogs are kept in fields so that onRequestPermissionsResult and
     * onActivityResult can make them re-check their state or toggle their ad and loading views.
     */
    var dialogPer: LocationNotificationPermissionDialog? = null
    var dialogPerSC: StorageCameraPermissionDialog? = null
    var dialogPerAll: PermissionDialog? = null

    /**
     * The single "my location" marker; drawMyMarker removes it before adding a replacement, so
     * repeated fixes never stack markers.
     */
    private var homeMarker: Marker? = null
    /**
     * Builds HomeBinding without generated code by looking up each required view in a fixed order.
     * missingId is set to the id about to be checked before each lookup, so when a lookup fails
     * the id still holds the first absent view. The root must be a RelativeLayout for the cast in
     * the constructor call. The map container and toolbar are only checked for presence and are
     * not stored; initMap later finds the map fragment through the fragment manager.
     */
    override fun setBinding(layoutInflater: LayoutInflater): HomeBinding {
        val view = layoutInflater.inflate(R.layout.activity_home, null, false)
        var missingId = R.id.fr_container
        val frContainer = view.findViewById<FrameLayout>(R.id.fr_container)
        if (frContainer != null) {
            missingId = R.id.fr_ads
            val frAds = view.findViewById<FrameLayout>(R.id.fr_ads)
            if (frAds != null) {
                missingId = R.id.fr_ads2
                val frAds2 = view.findViewById<FrameLayout>(R.id.fr_ads2)
                if (frAds2 != null) {
                    missingId = R.id.map
                    if (view.findViewById<FragmentContainerView>(R.id.map) != null) {
                        missingId = R.id.iv_menu
                        val ivMenu = view.findViewById<ImageView>(R.id.iv_menu)
                        if (ivMenu != null) {
                            missingId = R.id.iv_guide
                            val ivGuide = view.findViewById<ImageView>(R.id.iv_guide)
                            if (ivGuide != null) {
                                missingId = R.id.iv_qr
                                val ivQr = view.findViewById<ImageView>(R.id.iv_qr)
                                if (ivQr != null) {
                                    missingId = R.id.ll_add_friend
                                    val llAddFriend = view.findViewById<LinearLayout>(R.id.ll_add_friend)
                                    if (llAddFriend != null) {
                                        missingId = R.id.ll_save_address
                                        val llSaveAddress = view.findViewById<LinearLayout>(R.id.ll_save_address)
                                        if (llSaveAddress != null) {
                                            missingId = R.id.ll_location_nearby
                                            val llLocationNearby = view.findViewById<LinearLayout>(R.id.ll_location_nearby)
                                            if (llLocationNearby != null) {
                                                missingId = R.id.ll_realtime
                                                val llRealtime = view.findViewById<LinearLayout>(R.id.ll_realtime)
                                                if (llRealtime != null) {
                                                    missingId = R.id.ll_zone_alert
                                                    val llVelviNix = view.findViewById<LinearLayout>(R.id.ll_zone_alert)
                                                    if (llVelviNix != null) {
                                                        missingId = R.id.rl_toolbar
                                                        if (view.findViewById<RelativeLayout>(R.id.rl_toolbar) != null) {
                                                            missingId = R.id.view_line
                                                            val viewLine = view.findViewById<View>(R.id.view_line)
                                                            if (viewLine != null) {
                                                                // Arguments must stay in the HomeBinding
                                                                // constructor's order; the map and toolbar views
                                                                // checked above are not among them.
                                                                return HomeBinding(
                                                                    view as RelativeLayout, frContainer, frAds,
                                                                    frAds2, ivMenu, ivGuide, ivQr, llAddFriend,
                                                                    llSaveAddress, llLocationNearby, llRealtime,
                                                                    llVelviNix, viewLine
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if iv_qr is absent, missingId
        // still equals R.id.iv_qr and the exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clears isAdRequested so the first onResume does not run the reload coroutine. If consent no
     * longer allows ads to load, the stored consent is reset so it is asked for again. When the
     * consent flow completes, the native ad coroutine runs in lifecycleScope and is cancelled if
     * the activity is destroyed. Click handlers are wired before checkPermission, which may start
     * the map and the location service.
     */
    override fun initView() {
        LanguageHelper.isAdRequested = false
        val consentHelper = ConsentHelper.getInstance(this)
        if (!consentHelper.canLoadAndShowAds()) {
            consentHelper.reset()
        }
        consentHelper.obtainConsentAndShow(this) {
            lifecycleScope.launch(block = HomeNativeAdCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        }
        initEvent()
        checkPermission()
    }
    /**
     * Requests a native ad only while the shared intro slot is empty, the device is online and
     * consent allows ad requests; any exception from the load call is swallowed, leaving the slot
     * empty.
     */
    fun loadNativeALL() {
        if(LanguageHelper.nativeAdIntro == null || LanguageHelper.nativeAdIntro== null) {
            val nativeAdId = getString(R.string.ads_native)
            if (DeviceUtils.isNetworkConnected(this) && ConsentHelper.getInstance(this)
                    .canRequestAds()
            ) {
                try {
                    Admob.getInstance().loadNativeAd(this, nativeAdId, NativeSlotCallback(0))
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Runs when the user comes back from the app-details settings screen opened in
     * onRequestPermissionsResult. requestCode is not checked, so every return refreshes all four
     * flags and asks each open permission dialog to re-check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isPerLocation = PermissionUtils.hasLocationPermission(this)
        isPerNotifi = PermissionUtils.hasNotificationPermission(this)
        isPerStorage = PermissionUtils.hasStoragePermission(this)
        isPerCamera = PermissionUtils.hasCameraPermission(this)
        dialogPer?.checkPermissions()
        // For the storage/camera dialog: it is dismissed when both permissions are now held.
        // Otherwise state 0 is chosen while storage is missing and 1 when only camera is missing.
        // For example, returning with storage granted but camera still denied gives state 1.
        this.dialogPerSC?.let { dialog ->
            if (PermissionUtils.hasStoragePermission(dialog.activity) && PermissionUtils.hasCameraPermission(dialog.activity)) {
                dialog.dismiss()
            } else {
                // Captured before the reassignment above changes dialog.state, so the following
                // checks compare against the state shown before the trip to settings.
                val previousState = dialog.state
                if (!PermissionUtils.hasStoragePermission(dialog.activity)) {
                    dialog.state = 0
                } else if (!PermissionUtils.hasCameraPermission(dialog.activity)) {
                    dialog.state = 1
                }
                if (previousState == 0) {
                    if (!PermissionUtils.hasStoragePermission(dialog.activity)) {
                        dialog.state = 0
                    }
                } else if (previousState == 1) {
                    if (!PermissionUtils.hasCameraPermission(dialog.activity)) {
                        dialog.state = 1
                    }
                }
                // Redraws the dialog for the chosen state; after a return from settings the second
                // allow button is also made visible.
                dialog.updateViews()
                Log.e("TAG", "checkPerResult: true")
                dialog.binding?.tvAllowSecond?.setVisibility(View.VISIBLE)
            }
        }
        dialogPerAll?.checkPermissions()

    }

    /**
     * Users who have not rated get a rate dialog on launch counts 1, 3, 5 and 7; the count is read
     * from the "data" preferences under "counts", with a default of 1. On any other count, or for
     * users who have rated, the exit dialog is shown when full ads are enabled, and otherwise two
     * presses within 2 seconds exit. For example, at count 2 without full ads, press one shows the
     * toast and press two within 2 s exits.
     */
    override fun onBackPressed() {
        if (!AppUtils.isRated(this)) {
            val launchCount = getSharedPreferences("data", Context.MODE_PRIVATE).getInt("counts", 1)
            Log.e(TAG, "onBackPressed: $launchCount")
            if (launchCount == 1 || launchCount == 3 || launchCount == 5 || launchCount == 7) {
                // Both home ad slots are hidden before the rate dialog opens so that no ad view
                // sits under it.
                binding.frAds.setVisibility(View.GONE)
                binding.frAds2.setVisibility(View.GONE)
                PermissionUtils.showRateDialog(this, this, this, true)
            } else
                if (Admob.getInstance().isLoadFullAds()) {
                    showDialogBack()
                } else {
                    countBack++
                    if (countBack == 1) {
                        // Handler() binds to the current thread's looper, which is the main thread
                        // here. After 2000 ms the counter returns to 0, so presses more than 2
                        // seconds apart each count as a first press.
                        Handler().postDelayed({ countBack = 0 }, 2000)
                        Toast.makeText(this, getString(R.string.click_back_again_to_exit), Toast.LENGTH_SHORT).show()
                    } else {
                        // Only this unrated path calls AppUtils.incrementCount before exiting; the
                        // rated branch below exits without it.
                        AppUtils.incrementCount(this)
                        finishAffinity()
                    }
                }
        } else {
            if (Admob.getInstance().isLoadFullAds()) {
                showDialogBack()
            } else {
                countBack++
                if (countBack == 1) {
                    Handler().postDelayed({ countBack = 0 }, 2000)
                    Toast.makeText(this, getString(R.string.click_back_again_to_exit), Toast.LENGTH_SHORT).show()
                } else
                    finishAffinity()
            }
        }
    }


    /**
     * Permissions can change while the app is in the background, so the flags are re-read here.
     * isAdRequested is set by every feature navigation, so returning from a feature screen clears
     * it and launches the reload coroutine once. Turning app-open ads back on for this activity
     * reverses the disabling done before the settings screen opens. The location service is
     * restarted whenever both location and notification are held.
     */
    override fun onResume() {
        super.onResume()
        isPerLocation = PermissionUtils.hasLocationPermission(this)
        isPerNotifi = PermissionUtils.hasNotificationPermission(this)
        isPerStorage = PermissionUtils.hasStoragePermission(this)
        isPerCamera = PermissionUtils.hasCameraPermission(this)

        if (LanguageHelper.isAdRequested) {
            LanguageHelper.isAdRequested = false
            lifecycleScope.launch(block = HomeLoadCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        }
        // Which manager is used depends on AppUtils.isOpenResume, and it has to match the manager
        // that onRequestPermissionsResult used to disable this activity.
        if (AppUtils.isOpenResume(this)) {
            AppOpenManagerHolder.appManager.disabledActivities.remove(HomeActivity::class.java)
        } else {
            AppOpenManager.getInstance().enableAppResumeWithActivity(HomeActivity::class.java)
        }
        if (isPerLocation && isPerNotifi){
            refreshService()
        }
    }
    /**
     * Shows the full-screen exit dialog, with its binding built by the same missingId lookup chain
     * as setBinding. setCancelable(false) means only Cancel or Exit can close it; Exit also calls
     * incrementCount and finishAffinity. Both home ad slots stay hidden while the dialog is open
     * and are made visible again by its dismiss listener. A native ad is loaded into the dialog's
     * own container.
     */
    fun showDialogBack(){
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_back, null, false)
        var missingId = R.id.fl_popup_close_app_ads
        val flPopupCloseAppAds = inflate.findViewById<FrameLayout>(R.id.fl_popup_close_app_ads)
        if (flPopupCloseAppAds != null) {
            val root = inflate as RelativeLayout
            missingId = R.id.tv_cancel
            val tvCancel = inflate.findViewById<TextView>(R.id.tv_cancel)
            if (tvCancel != null) {
                missingId = R.id.tv_content
                if (inflate.findViewById<TextView>(R.id.tv_content) != null) {
                    missingId = R.id.tv_exit
                    val tvExit = inflate.findViewById<TextView>(R.id.tv_exit)
                    if (tvExit != null) {
                        missingId = R.id.view_divider
                        val view = inflate.findViewById<View>(R.id.view_divider)
                        if (view != null) {
                            val dialogBackBinding = DialogBackBinding(root, flPopupCloseAppAds, tvCancel, tvExit, view)
                            val dialogBack = Dialog(this)
                            dialogBack.setContentView(root)
                            dialogBack.setCancelable(false)
                            dialogBack.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialogBack.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            tvCancel.setOnClickListener {
                                dialogBack.dismiss()
                            }
                            tvExit.setOnClickListener {
                                AppUtils.incrementCount(this)
                                dialogBack.dismiss()
                                finishAffinity()
                            }
                            loadAndShowNative(dialogBackBinding)
                            binding.frAds.setVisibility(View.GONE)
                            binding.frAds2.setVisibility(View.GONE)
                            dialogBack.setOnDismissListener {
                                binding.frAds.setVisibility(View.VISIBLE)
                                binding.frAds2.setVisibility(View.VISIBLE)
                            }
                            dialogBack.show()
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup in the dialog layout returned null; missingId then names that
        // view.
        val resourceName = inflate.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Loads the exit-dialog native ad only when consent allows ad requests, the device is online,
     * the is_load_native_exit preference is on (default true) and full ads are enabled. In every
     * other case the container is emptied. The container is shown before the request finishes, and
     * it is emptied again if the ad fails to load.
     */
    private fun loadAndShowNative(bindingBack: DialogBackBinding) {
        if (ConsentHelper.getInstance(this)
                .canRequestAds() && DeviceUtils.isNetworkConnected(this) && AppUtils.getPrefBoolean(
                this, "is_load_native_exit", true
            ) && Admob.getInstance().isLoadFullAds()
        ) {
            LanguageHelper.showView(bindingBack.flPopupCloseAppAds)
            Admob.getInstance().loadNativeAd(
                this, getString(R.string.ads_native_exit),
                object : NativeCallback() {
                    override fun onAdClick() {
                        super.onAdClick()
                        // Each click on the ad starts a fresh request through this same method, so
                        // the clicked ad is replaced by a new one in the same container.
                        loadAndShowNative(bindingBack)
                    }

                    override fun onAdFailedToLoad() {
                        bindingBack.flPopupCloseAppAds.removeAllViews()
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        val view: View = LayoutInflater.from(this@HomeActivity)
                            .inflate(R.layout.ads_native_style_bottom, null)
                        val adView = view as NativeAdView
                        if (Admob.getInstance().isLoadFullAds()) {
                            val adBackground =
                                adView.findViewById<RelativeLayout>(R.id.ad_background)
                            adBackground.setBackground(null)
                        }
                        // Clearing first keeps the container to a single child: the newly inflated
                        // ad view, with the ad data bound by pushAdsToViewCustom.
                        bindingBack.flPopupCloseAppAds.removeAllViews()
                        bindingBack.flPopupCloseAppAds.addView(adView)
                        Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                    }
                }
            )
        } else bindingBack.flPopupCloseAppAds.removeAllViews()

    }
    /**
     * Builds the two-step location and notification dialog by hand. State 0 means location is
     * still missing; state 1 means only notification is missing. Clicks are routed with option
     * codes: 0 for the location button, 1 for notification, 2 for the backdrop and 3 for close.
     * The result listener maps allow(0) to a location request (code 101) and allow(1) to a
     * notification request (code 102); cancel dismisses the dialog. Both home ad slots are hidden
     * now and restored on dismiss.
     */
    fun showDialogPermission() {
        binding.frAds.setVisibility(View.GONE)
        binding.frAds2.setVisibility(View.GONE)
        val dialogPer = LocationNotificationPermissionDialog(this, R.style.AlertDialogTheme)
        dialogPer.activity = this
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_permission2, null, false)
        var missingId = R.id.btn_close
        val btnClose = inflate.findViewById<RelativeLayout>(R.id.btn_close)
        if (btnClose != null) {
            missingId = R.id.tv_allow_location
            val tvAllowLocation = inflate.findViewById<TextView>(R.id.tv_allow_location)
            if (tvAllowLocation != null) {
                missingId = R.id.tv_allow_notification
                val tvAllowNotification = inflate.findViewById<TextView>(R.id.tv_allow_notification)
                if (tvAllowNotification != null) {
                    missingId = R.id.fr_ads
                    val frAds = inflate.findViewById<FrameLayout>(R.id.fr_ads)
                    if (frAds != null) {
                        missingId = R.id.iv_icon
                        val ivIcon = inflate.findViewById<ImageView>(R.id.iv_icon)
                        if (ivIcon != null) {
                            missingId = R.id.rl_content
                            val rlContent = inflate.findViewById<RelativeLayout>(R.id.rl_content)
                            if (rlContent != null) {
                                missingId = R.id.ll_content
                                val llContent = inflate.findViewById<LinearLayout>(R.id.ll_content)
                                if (llContent != null) {
                                    val root = inflate as RelativeLayout
                                    missingId = R.id.iv_background
                                    if (inflate.findViewById<ImageView>(R.id.iv_background) != null) {
                                        missingId = R.id.tv_title
                                        val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
                                        if (tvTitle != null) {
                                            // The final constructor argument is 0 here and 1 in
                                            // the storage/camera dialog, and both dialogs share
                                            // this binding type.
                                            val dialogBinding = TwoPermissionDialogBinding(root, btnClose, tvAllowLocation, tvAllowNotification, frAds, ivIcon, llContent, root, tvTitle, 0)
                                            dialogPer.binding = dialogBinding
                                            LanguageHelper.applySavedLanguage(dialogPer.activity)
                                            dialogPer.setContentView(root)
                                            dialogPer.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                            dialogPer.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                            if (PermissionUtils.hasLocationPermission(dialogPer.activity) && PermissionUtils.hasNotificationPermission(dialogPer.activity)) {
                                                dialogPer.dismiss()
                                            } else {
                                                if (!PermissionUtils.hasLocationPermission(dialogPer.activity)) {
                                                    dialogPer.state = 0
                                                } else if (!PermissionUtils.hasNotificationPermission(dialogPer.activity)) {
                                                    dialogPer.state = 1
                                                }
                                                dialogPer.updateViews()
                                            }
                                            // the notification permission only exists from Android 13
                                            if (Build.VERSION.SDK_INT >= 33) {
                                                tvAllowNotification.setVisibility(View.VISIBLE)
                                            } else {
                                                tvAllowNotification.setVisibility(View.GONE)
                                            }
                                            // The dialog's own native ad is requested only when
                                            // consent allows ad requests.
                                            if (ConsentHelper.getInstance(dialogPer.activity).canRequestAds())
                                            {
                                                dialogPer.loadNativeAd()
                                            }
                                            tvAllowLocation.setOnClickListener(
                                                PermissionDialogClickListener(
                                                    dialogPer,
                                                    0
                                                )
                                            )
                                            tvAllowNotification.setOnClickListener(
                                                PermissionDialogClickListener(
                                                    dialogPer,
                                                    1
                                                )
                                            )
                                            root.setOnClickListener(
                                                PermissionDialogClickListener(
                                                    dialogPer,
                                                    2
                                                )
                                            )
                                            // Giving llContent a click listener makes it
                                            // clickable, so taps inside the content area are
                                            // consumed there and do not reach the root listener
                                            // with option 2.
                                            llContent.setOnClickListener(ButtonNoOpListener(1))
                                            btnClose.setOnClickListener(
                                                PermissionDialogClickListener(
                                                    dialogPer,
                                                    3
                                                )
                                            )
                                            // Stored in the field before the listener is set so
                                            // that cancel(), onRequestPermissionsResult and
                                            // onActivityResult all act on this instance; any
                                            // earlier reference is replaced.
                                            this.dialogPer = dialogPer
                                            dialogPer.listener =
                                                object : PermissionResultListener {
                                                    override fun allow(option: Int) {
                                                        // Example: the location button produces option 0,
                                                        // which requests fine location with isAll false, so
                                                        // the request method toggles this dialog's ad
                                                        // container and not the all-permissions dialog's
                                                        // loading view.
                                                        if (option != 0) {
                                                            if (option == 1) requestNotifiPermission(
                                                                REQUEST_CODE_PERMISSIONS_NOTIFI,false
                                                            )
                                                        } else requestLocationPermission(REQUEST_CODE_PERMISSIONS, false)
                                                    }

                                                    override fun cancel() {
                                                        this@HomeActivity.dialogPer?.dismiss()
                                                    }
                                                }
                                            dialogPer.activity = this
                                            // On dismissal the ad slots come back, with frAds2
                                            // only when full ads are enabled, and the flags are
                                            // re-read. If both location and notification are now
                                            // held, the map and location service are set up, which
                                            // is how the map starts when those permissions were
                                            // missing at launch.
                                            this.dialogPer?.setOnDismissListener {
                                                binding.frAds.setVisibility(View.VISIBLE)
                                                if (Admob.getInstance().isLoadFullAds()) {
                                                    LanguageHelper.showView(binding.frAds2)
                                                }
                                                isPerLocation = PermissionUtils.hasLocationPermission(this)
                                                isPerNotifi = PermissionUtils.hasNotificationPermission(this)
                                                isPerStorage = PermissionUtils.hasStoragePermission(this)
                                                isPerCamera = PermissionUtils.hasCameraPermission(this)
                                                if (isPerNotifi && isPerLocation) {
                                                    initAfterPermissions()
                                                    refreshService()
                                                }
                                            }
                                            this.dialogPer?.show()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Opens the four-permission dialog, which builds its own views. Its callback maps option 0 to
     * storage, 1 to camera, 2 to location (code 105) and 3 to notification (code 106); other
     * values do nothing. Passing isAll true makes the request methods toggle this dialog's loading
     * view. Dismissal mirrors the location/notification dialog: the ads come back, the flags are
     * refreshed, and the map and service start once location and notification are both held.
     */
    fun showDialogPermissionAll() {
        binding.frAds.setVisibility(View.GONE)
        binding.frAds2.setVisibility(View.GONE)
            val dialogPer: PermissionDialog = PermissionDialog(this)
            this.dialogPerAll = dialogPer
            dialogPer.callback = object :PermissionRequestListener {
                override fun allow(option: Int) {
                    if (option != 0) {
                        if (option == 1)
                            requestCameraPermission()
                        else if (option == 2)
                            requestLocationPermission(REQUEST_CODE_PERMISSIONS_LOCATION_ALL, true)
                        else if (option == 3)
                            requestNotifiPermission(REQUEST_CODE_PERMISSIONS__NOTIFI_ALL, true)
                    }
                    else requestStoragePermission()
                }

                override fun cancel() {
                    this@HomeActivity.dialogPerAll?.dismiss()
                }

            }
            dialogPer.activity = this
            this.dialogPerAll?.setOnDismissListener {
                binding.frAds.setVisibility(View.VISIBLE)
                if (Admob.getInstance().isLoadFullAds()) {
                    LanguageHelper.showView(binding.frAds2)
                }
                isPerLocation = PermissionUtils.hasLocationPermission(this)
                isPerNotifi = PermissionUtils.hasNotificationPermission(this)
                isPerStorage = PermissionUtils.hasStoragePermission(this)
                isPerCamera = PermissionUtils.hasCameraPermission(this)
                if (isPerNotifi && isPerLocation) {
                    initAfterPermissions()
                    refreshService()
                }
            }
            this.dialogPerAll?.show()
    }

    /**
     * Builds the storage and camera dialog with the same lookup chain and option codes as
     * showDialogPermission: 0 for storage, 1 for camera, 2 for the backdrop and 3 for close. Only
     * frAds is hidden and restored here; frAds2 is left as it is. Dismissal refreshes the flags
     * but does not start the map. The request methods it calls toggle dialogPerAll's loading view,
     * and results for codes 103 and 104 re-check dialogPerAll, so this dialog's state is
     * recomputed in onActivityResult.
     */
    fun showDialogPermissionSC() {
        binding.frAds.setVisibility(View.GONE)
        val dialogPer = StorageCameraPermissionDialog(this, R.style.AlertDialogTheme)
        dialogPer.activity = this
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_permission_second, null, false)
        var missingId = R.id.btn_close
        val btnClose = inflate.findViewById<RelativeLayout>(R.id.btn_close)
        if (btnClose != null) {
            missingId = R.id.tv_allow_camera
            val tvAllowCamera = inflate.findViewById<TextView>(R.id.tv_allow_camera)
            if (tvAllowCamera != null) {
                missingId = R.id.tv_allow_storage
                val tvAllowStorage = inflate.findViewById<TextView>(R.id.tv_allow_storage)
                if (tvAllowStorage != null) {
                    missingId = R.id.fr_ads
                    val frAds = inflate.findViewById<FrameLayout>(R.id.fr_ads)
                    if (frAds != null) {
                        missingId = R.id.iv_icon
                        val ivIcon = inflate.findViewById<ImageView>(R.id.iv_icon)
                        if (ivIcon != null) {
                            missingId = R.id.rl_content
                            val rlContent = inflate.findViewById<RelativeLayout>(R.id.rl_content)
                            if (rlContent != null) {
                                missingId = R.id.ll_content
                                val llContent = inflate.findViewById<LinearLayout>(R.id.ll_content)
                                if (llContent != null) {
                                    val root = inflate as RelativeLayout
                                    missingId = R.id.iv_background
                                    if (inflate.findViewById<ImageView>(R.id.iv_background) != null) {
                                        missingId = R.id.tv_title
                                        val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
                                        if (tvTitle != null) {
                                            val dialogBinding = TwoPermissionDialogBinding(root, btnClose, tvAllowCamera, tvAllowStorage, frAds, ivIcon, llContent, root, tvTitle, 1)
                                            dialogPer.binding = dialogBinding
                                            LanguageHelper.applySavedLanguage(dialogPer.activity)
                                            dialogPer.setContentView(root)
                                            dialogPer.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                            dialogPer.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                            // Same state choice as the other dialog: state 0 while
                                            // storage is missing, state 1 when only camera is
                                            // missing.
                                            if (PermissionUtils.hasStoragePermission(dialogPer.activity) && PermissionUtils.hasCameraPermission(dialogPer.activity)) {
                                                dialogPer.dismiss()
                                            } else {
                                                if (!PermissionUtils.hasStoragePermission(dialogPer.activity)) {
                                                    dialogPer.state = 0
                                                } else if (!PermissionUtils.hasCameraPermission(dialogPer.activity)) {
                                                    dialogPer.state = 1
                                                }
                                                dialogPer.updateViews()
                                            }
                                            if (ConsentHelper.getInstance(dialogPer.activity).canRequestAds())                                    {
                                                dialogPer.loadNativeAd()
                                            }
                                            tvAllowStorage.setOnClickListener(
                                                PermissionClickListener(
                                                    dialogPer,
                                                    0
                                                )
                                            )
                                            tvAllowCamera.setOnClickListener(
                                                PermissionClickListener(
                                                    dialogPer,
                                                    1
                                                )
                                            )
                                            root.setOnClickListener(
                                                PermissionClickListener(
                                                    dialogPer,
                                                    2
                                                )
                                            )
                                            // Same reason as in the location dialog: a clickable
                                            // content area keeps inner taps from reaching the root
                                            // listener with option 2.
                                            llContent.setOnClickListener(ButtonNoOpListener(2))
                                            btnClose.setOnClickListener(
                                                PermissionClickListener(
                                                    dialogPer,
                                                    3
                                                )
                                            )
                                            this.dialogPerSC = dialogPer
                                            dialogPer.listener = object : PermissionCallback {
                                                override fun allow(option: Int) {
                                                    if (option != 0) {
                                                        if (option == 1) requestCameraPermission()
                                                    } else requestStoragePermission()
                                                }

                                                override fun cancel() {
                                                    dialogPerSC?.dismiss()
                                                }
                                            }
                                            dialogPer.activity = this
                                            this.dialogPerSC?.setOnDismissListener {
                                                binding.frAds.setVisibility(View.VISIBLE)
                                                isPerLocation = PermissionUtils.hasLocationPermission(this)
                                                isPerNotifi = PermissionUtils.hasNotificationPermission(this)
                                                isPerStorage = PermissionUtils.hasStoragePermission(this)
                                                isPerCamera = PermissionUtils.hasCameraPermission(this)
                                            }
                                            this.dialogPerSC?.show()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Fills frAds with the home native ad and stores the same call as a lambda in LanguageHelper,
     * so code outside this activity can repeat it later. The lambdas hold a reference to this
     * activity. The second slot is filled, and its lambda stored, only when full ads are enabled;
     * otherwise the slot is hidden.
     */
    fun showNativeHome() {

        AdDisplayHelper.showNativeHome(this, binding.frAds)
        LanguageHelper.nativeAdSplashLoader = { AdDisplayHelper.showNativeHome(this, binding.frAds) }

        if (Admob.getInstance().isLoadFullAds()) {
            AdDisplayHelper.showNativeHome2(this, binding.frAds2)
            LanguageHelper.nativeAdLanguageLoader = { AdDisplayHelper.showNativeHome2(this, binding.frAds2) }
        } else {
            LanguageHelper.hideView(binding.frAds2)
        }
    }

    /**
     * Called at the end of every onRequestPermissionsResult. It opens the screen recorded in `key`
     * only when that feature's flags are now true; otherwise it returns and the dialog stays open.
     * QR needs all four permissions and add-friend needs camera and storage; the others need
     * location and notification. For example, with key KEY_ZONE and notification still denied it
     * returns, and after notification is granted VelviNixListActivity opens. No interstitial is
     * shown on this path.
     */
    fun startNextAct() {
        Log.e(TAG, "startNextAct: 1")
        when (key) {
            KEY_FRIEND -> {
                if (!isPerCamera || !isPerStorage)
                    return
                Log.e(TAG, "startNextAct: 2" )

                // Setting isAdRequested makes the next onResume reload home ads after the opened
                // screen returns.
                LanguageHelper.isAdRequested = true
                startActivity(Intent(this, AddFriendActivity::class.java).apply {})

            }

            KEY_QR -> {
                if (!isPerCamera || !isPerStorage||!isPerLocation||!isPerNotifi)
                    return
                LanguageHelper.isAdRequested = true
                startActivity(Intent(this, CreateQRActivity::class.java).apply {})
            }

            KEY_REALTIME -> {
                if (!isPerLocation || !isPerNotifi)
                    return
                LanguageHelper.isAdRequested = true
                startActivity(Intent(this, HomeActivityMap::class.java).apply {})

            }

            KEY_LOCATION_NEARBY -> {
                if (!isPerLocation || !isPerNotifi)
                    return
                LanguageHelper.isAdRequested = true
                startActivity(Intent(this, LocationNearbyActivity::class.java).apply {})

            }

            KEY_ZONE -> {
                if (!isPerLocation || !isPerNotifi)
                    return
                LanguageHelper.isAdRequested = true
                startActivity(Intent(this, VelviNixListActivity::class.java).apply {})
            }
        }

    }
    /**
     * Replaces the "my location" marker at ll. The title is the localized "you are here" text
     * followed by the geocoded address. An anchor of (0.5, 0.5) puts the icon's center, not its
     * bottom edge, on the coordinate. gmap is read through safe calls, so before onMapReady no
     * marker is added. The info window adapter is set before showInfoWindow so the window opens
     * with the custom layout.
     */
    private fun drawMyMarker() {
        if (ll != null) {
            firstLocation = ll
            val sm = resources.getDrawable(R.drawable.ic_my_marker_home)
            val markerImage = getMarkerIconFromDrawable(sm)
            if (homeMarker != null) {
                homeMarker?.remove()
            }
            homeMarker = gmap?.addMarker(
                MarkerOptions().position(ll!!)
                    .title(getString(R.string.you_are_here) + myaddressnow)
                    .icon(markerImage).anchor(0.5f, 0.5f)
            )
            val info = CustomInfoWindowAdapter(this)
            gmap?.setInfoWindowAdapter(info)
            homeMarker?.showInfoWindow();
        }
    }

    /**
     * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap for use as a marker
     * icon. The drawable must report a positive intrinsic width and height, because
     * Bitmap.createBitmap rejects sizes of zero or less.
     */
    private fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Reads the fused provider's cached last location rather than requesting a new fix. A null
     * result, meaning no cached fix, is ignored by onLocationReceived, and failures are dropped
     * silently.
     */
    private fun getMyLocatiton() {
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location -> onLocationReceived(location) }
            .addOnFailureListener { }
    }

    /**
     * Steps run in dependency order: the coordinates are stored first because myAddress reads lat1
     * and lng1, and myAddress runs before drawMyMarker so the title contains the new address. Then
     * the location is written to Firestore and the camera animates to zoom level 18. The only
     * shown caller starts in onMapReady after gmap is set, which the non-null assertion relies on.
     */
    private fun onLocationReceived(location: Location?) {
        location?.let {
            lat1 = it.latitude
            lng1 = it.longitude
            ll = LatLng(lat1, lng1)
            myAddress()
            drawMyMarker()
            pushlocation()
            gmap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(ll!!, 18f))
        }
    }

    /**
     * Geocodes lat1 and lng1 synchronously on the calling thread and asks for at most one result.
     * A null or empty result keeps every address field at its previous value. An IOException, such
     * as a network or backend failure, and an IllegalArgumentException, from latitude outside
     * -90..90 or longitude outside -180..180, are printed and also leave the fields unchanged.
     */
    private fun myAddress() {
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            val valPlaceMarkList = geocoder.getFromLocation(lat1, lng1, 1)
            if (valPlaceMarkList != null && valPlaceMarkList.isNotEmpty()) {
                myaddressnow = valPlaceMarkList[0].getAddressLine(0)
                mcity = valPlaceMarkList[0].locality
                mstate = valPlaceMarkList[0].adminArea
                mcountry = valPlaceMarkList[0].countryName
                mpostalCode = valPlaceMarkList[0].postalCode
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the current coordinates as strings into users/<uuid>. For example, ll = (10.5, 106.7)
     * stores "10.5" and "106.7". getUuid must return non-null or the assertion throws, and an
     * empty id skips the write. update() only changes an existing document and fails when the
     * document is absent; its result is not observed.
     */
    private fun pushlocation() {
        val id = AppUtils.getUuid(this)!!
        if (id.length > 0) {
            val firebaseFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()
            val document: DocumentReference =
                firebaseFirestore.collection("users")
                    .document(id)
            val postMap: MutableMap<String, Any> = HashMap()
            postMap.put("lat", ll?.latitude.toString())
            postMap.put("lng", ll?.longitude.toString())
            document.update(postMap)
        }
    }


    /**
     * Starts LocationService only when it is not already running. On API 26 and later it is
     * started as a foreground service, which the platform requires to call startForeground soon
     * after starting. Any exception from that start is printed and otherwise ignored. Older
     * versions use a plain startService.
     */
    private fun refreshService() {
        if (!DeviceUtils.isLocationServiceRunning(this)) {
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    androidx.core.content.ContextCompat.startForegroundService(
                        this, Intent(
                            this,
                            LocationService::class.java
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val serviceIntent = Intent(this, LocationService::class.java)
                startService(serviceIntent)
            }
        }
    }

    /**
     * Shows the profile dialog at once when a user is already cached. Otherwise the menu button is
     * disabled while users/<uuid> loads, so repeated taps do not start parallel reads. A parsed
     * user is cached and the dialog is shown. The button is re-enabled after the dialog is shown,
     * when the document is missing, on failure, and when the id is empty. Both home ad slots stay
     * hidden while the dialog is open.
     */
    fun GetMyInfoMenu() {
        if (LanguageHelper.currentUser != null) {
            binding.frAds.setVisibility(View.GONE)
            binding.frAds2.setVisibility(View.GONE)
            dialogMenu = UserProfileDialog(this, this, LanguageHelper.currentUser!!,false)
            dialogMenu?.setOnDismissListener {
                binding.frAds.setVisibility(View.VISIBLE)
                if (Admob.getInstance().isLoadFullAds()) {
                    LanguageHelper.showView(binding.frAds2)
                }
            }
            dialogMenu?.show()
        } else {
            binding.ivMenu.setEnabled(false)
            // getUuid must not return null here; the non-null assertion on its length throws if it
            // does.
            if (AppUtils.getUuid(this)?.length!! > 0) {
                val id = AppUtils.getUuid(this)
                if (id != null) {
                    FirebaseFirestore.getInstance().collection("users")
                        .document(id).get()
                        .addOnSuccessListener { snapshot ->
                            if (snapshot.exists()) {
                                val user = snapshot.toObject(UUser::class.java)
                                if (user != null) {
                                    LanguageHelper.currentUser = user
                                    binding.frAds.setVisibility(View.GONE)
                                    binding.frAds2.setVisibility(View.GONE)
                                    dialogMenu = UserProfileDialog(this, this, LanguageHelper.currentUser!!, false)
                                    dialogMenu?.setOnDismissListener {
                                        binding.frAds.setVisibility(View.VISIBLE)
                                        if (Admob.getInstance().isLoadFullAds()) {
                                            LanguageHelper.showView(binding.frAds2)
                                        }
                                    }
                                    dialogMenu?.show()
                                    binding.ivMenu.setEnabled(true)
                                }
                            } else {
                                binding.ivMenu.setEnabled(true)
                            }
                        }
                        .addOnFailureListener {
                            Log.e(TAG, "addOnFailureListener: $it")
                            binding.ivMenu.setEnabled(true)
                        }

                }
            } else {
                binding.ivMenu.setEnabled(true)
            }

        }

    }

    /**
     * Loads the profile in the background, caches it in LanguageHelper.currentUser and shows no
     * dialog. The menu button is disabled at the start and re-enabled only when a user object is
     * parsed, so a missing document or a failed read leaves it disabled until GetMyInfoMenu runs.
     * The id must be non-null because of the assertion.
     */
    fun GetMyInfo(id: String?) {
        binding.ivMenu.setEnabled(false)
        Log.e(TAG, "AddInfoUser: start")
        Log.e(TAG, "AddInfoUser: $id")
        FirebaseFirestore.getInstance().collection("users")
            .document(id!!).get()
            .addOnSuccessListener { snapshot ->
                if (snapshot.exists()) {
                    val user = snapshot.toObject(UUser::class.java)
                    if (user != null) {
                        LanguageHelper.currentUser = user
                        binding.ivMenu.setEnabled(true)
                    }
                }
            }
            .addOnFailureListener {
                Log.e(TAG, "addOnFailureListener: $it")
            }
    }
    /**
     * Fills the four flags at startup. Only when location and notification are both held does it
     * set up the map and start the location service; otherwise both wait for a permission dialog
     * to be dismissed with those permissions granted.
     */
    fun checkPermission() {
        isPerLocation = PermissionUtils.hasLocationPermission(this)
        isPerNotifi = PermissionUtils.hasNotificationPermission(this)
        isPerStorage = PermissionUtils.hasStoragePermission(this)
        isPerCamera = PermissionUtils.hasCameraPermission(this)
        if (isPerLocation && isPerNotifi)
        {
            initAfterPermissions()
            refreshService()
        }
    }
    fun getDeviceLang() {
        val systemLocale = Resources.getSystem().configuration.locales[0]
        val languageCode = systemLocale.language
        if (languageCode != "zh" && languageCode != "pt") {
            systemLocale.language
        }
    }

    /**
     * Wires the home buttons; every navigation path sets isAdRequested so onResume reloads ads
     * when the user comes back. Features that need permissions store their `key` and open a
     * permission dialog instead of navigating, and startNextAct resumes the navigation once the
     * results arrive.
     */
    fun initEvent() {
        binding.ivMenu.setOnClickListener {
            GetMyInfoMenu()
        }
        // Add-friend has no permission gate and always goes through the interstitial helper,
        // whatever the full-ads setting.
        binding.llAddFriend.setOnClickListener {
            LanguageHelper.isAdRequested = true
            AdDisplayHelper.showInterstitialThenStart(
                this, this,
                Intent(this, AddFriendActivity::class.java), false,
                "is_load_inter_add_friend", getString(R.string.inter_add_friend)
            )
        }
        // QR needs all four permissions, so a missing one opens the all-permissions dialog, not
        // the two-step one.
        binding.ivQr.setOnClickListener {
            if (isPerCamera && isPerStorage && isPerLocation && isPerNotifi) {
                LanguageHelper.isAdRequested = true
                startActivity(Intent(this, CreateQRActivity::class.java))
            } else {
                key = KEY_QR
                showDialogPermissionAll()
            }
        }
        // Nearby, realtime and zone need only location and notification; nearby and realtime show
        // an interstitial first only when full ads are enabled.
        binding.llLocationNearby.setOnClickListener {
            if (isPerLocation && isPerNotifi) {
                LanguageHelper.isAdRequested = true
                val intent = Intent(this, LocationNearbyActivity::class.java)
                if (Admob.getInstance().isLoadFullAds()) {
                    AdDisplayHelper.showInterstitialThenStart(
                        this, this,
                        intent, false,
                        "is_load_inter_item", getString(R.string.inter_item)
                    )
                } else startActivity(intent)
            } else {
                key = KEY_LOCATION_NEARBY
                showDialogPermission()
            }
        }
        binding.llVelviNix.setOnClickListener {
            if (isPerLocation && isPerNotifi) {
                LanguageHelper.isAdRequested = true
                startActivity(Intent(this, VelviNixListActivity::class.java))
            } else {
                key = KEY_ZONE
                showDialogPermission()
            }
        }
        // The isHome extra is set to true for the save-address screen, and that screen opens
        // without an interstitial.
        binding.llSaveAddress.setOnClickListener {
            LanguageHelper.isAdRequested = true
            val intent = Intent(this, SaveAddressActivity::class.java)
            intent.putExtra("isHome", true)
            startActivity(intent)
        }
        binding.ivGuide.setOnClickListener {
            LanguageHelper.isAdRequested = true
            val intent = Intent(this, GuideTwoActivity::class.java)
            if (Admob.getInstance().isLoadFullAds()) {
                AdDisplayHelper.showInterstitialThenStart(
                    this, this,
                    intent, false,
                    "is_load_inter_guide", getString(R.string.inter_guide)
                )
            } else startActivity(intent)
        }
        binding.llRealtime.setOnClickListener {
            if (isPerLocation && isPerNotifi) {
                LanguageHelper.isAdRequested = true
                val intent = Intent(this, HomeActivityMap::class.java)
                if (Admob.getInstance().isLoadFullAds()) {
                    AdDisplayHelper.showInterstitialThenStart(
                        this, this,
                        intent, false,
                        "is_load_inter_item", getString(R.string.inter_item)
                    )
                } else startActivity(intent)
            } else {
                key = KEY_REALTIME
                showDialogPermission()
            }
        }
    }

    /**
     * Creates the fused location client, loads the user profile when a uuid is stored, then
     * requests the map. It can run more than once, from checkPermission and from each qualifying
     * dialog dismissal, and each run replaces the client and asks for the map again. getUuid must
     * be non-null because of the assertion on its length.
     */
    fun initAfterPermissions() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        if (AppUtils.getUuid(this)?.length!! > 0) {
            val id = AppUtils.getUuid(this)
            if (id != null) {
                GetMyInfo(id)
            }
        }
        initMap()
    }

    /**
     * Initializes Places once per process with the key from resources and Locale.US, then asks the
     * map fragment for its GoogleMap; onMapReady receives it on the main thread. The fragment must
     * exist under R.id.map, since casting a null result to the non-null SupportMapFragment type
     * throws.
     */
    private fun initMap() {
        @SuppressLint("SuspiciousIndentation")
        if (!Places.isInitialized())
            Places.initialize(
                applicationContext,
                getString(R.string.google_maps_key),
                Locale.US
            )
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.disallowAddToBackStack()
        ft.commit()
        mapFragment = fm.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment!!.getMapAsync(this)
    }

    /**
     * Static, so gmap and indexTypeMap are shared by every instance and remain set after this
     * activity is destroyed. onMapReady sets indexTypeMap to 1 for normal, 2 for hybrid and 3 for
     * satellite.
     */
    companion object {
        var indexTypeMap = 1
        var gmap: GoogleMap? = null
    }
    /**
     * Stores the map, then applies the first enabled preference in the order normal, hybrid,
     * satellite, terrain. When none is enabled, the index becomes 1 and the map keeps its default
     * type. The tracker's success triggers a fused last-location read only while both permissions
     * are held; its failures and any thrown exception are ignored. Compass, rotation, scrolling
     * during rotate or zoom, and the map toolbar are turned off. A map tap opens the realtime map,
     * or the permission dialog with KEY_REALTIME.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(p0: GoogleMap) {
        gmap = p0
        if (AppUtils.isNormalMapEnabled(this)) {
            indexTypeMap = 1
            gmap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        } else if (AppUtils.isHybridMapEnabled(this)) {
            indexTypeMap = 2
            gmap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
        } else if (AppUtils.isSatelliteMapEnabled(this)) {
            indexTypeMap = 3
            gmap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
        } else if (AppUtils.isTerrainMapEnabled(this)) {
            // terrain keeps the current map type and index
        } else {
            indexTypeMap = 1
        }
        if (gmap != null) {
            airloc = LocationTracker(this, object : LocationTrackerCallback {
                override fun onSuccess(location: Location) {
                    try {
                        if (isPerLocation && isPerNotifi)
                            getMyLocatiton()
                    } catch (ee: Exception) {

                    }
                }

                override fun onFailed(locationFailedEnum: LocationFailedEnum) {
                }
            })
            gmap?.uiSettings?.isCompassEnabled = false
            gmap?.uiSettings?.isRotateGesturesEnabled = false
            gmap?.uiSettings?.setScrollGesturesEnabledDuringRotateOrZoom(false)
            gmap?.uiSettings?.isMapToolbarEnabled = false

        }
        gmap?.setOnMapClickListener {
            if (isPerLocation && isPerNotifi) {
                LanguageHelper.isAdRequested = true
                startActivity(Intent(this, HomeActivityMap::class.java))
            } else {
                key = KEY_REALTIME
                showDialogPermission()
            }
        }
    }

    /**
     * Each request code re-reads one flag. On denial, a message dialog offers the app-details
     * settings screen; before opening it, app-open ads are disabled for this activity so none
     * shows on return, and onActivityResult handles the return. The matching dialog's ad container
     * or loading view is toggled while the message is open and toggled back when it is dismissed.
     * On a grant, the matching dialog re-checks its state. Every branch then falls through to
     * startNextAct.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location result from the two-step dialog, code 101.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            isPerLocation = PermissionUtils.hasLocationPermission(this)
            if (!isPerLocation) {
                dialogPer?.setAdContainerVisible(true)
                MessageDialogBuilder(this).create().apply {
                        setMessageText(getString(R.string.access_denied))
                        setPositiveAction(getString(R.string.ok)) { _, _ ->
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                                if (AppUtils.isOpenResume(this@HomeActivity)) {
                                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity::class.java)
                                } else {
                                    AppOpenManager.getInstance()
                                        .disableAppResumeWithActivity(HomeActivity::class.java)
                                }
                                // onActivityResult ignores requestCode, so the code passed for the
                                // settings return does not change what happens afterwards.
                                startActivityForResult(this, REQUEST_CODE_PERMISSIONS)
                            }
                            close()
                        }
                        setOnDismissListener { dialogPer?.setAdContainerVisible(false) }
                        show()
                    }
            } else {
               dialogPer?.checkPermissions()

            }
        }
        else if (requestCode == REQUEST_CODE_PERMISSIONS_NOTIFI) {
            // Notification result from the two-step dialog, code 102; the denial path matches the
            // location branch.
            isPerNotifi = PermissionUtils.hasNotificationPermission(this)
            if (!isPerNotifi) {
                dialogPer?.setAdContainerVisible(true)
                MessageDialogBuilder(this).create().apply {
                        setMessageText(getString(R.string.access_denied))
                        setPositiveAction(getString(R.string.ok)) { _, _ ->
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                                if (AppUtils.isOpenResume(this@HomeActivity)) {
                                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity::class.java)
                                } else {
                                    AppOpenManager.getInstance()
                                        .disableAppResumeWithActivity(HomeActivity::class.java)
                                }
                                startActivityForResult(this, REQUEST_CODE_PERMISSIONS)
                            }
                            close()
                        }
                        setOnDismissListener { dialogPer?.setAdContainerVisible(false) }
                        show()
                    }
            } else {
              dialogPer?.checkPermissions()

            }
        }
        else if (requestCode == REQUEST_CODE_PERMISSIONS_STORAGE) {
            // Storage result, code 103; only dialogPerAll is toggled or re-checked here, even when
            // the storage/camera dialog made the request.
            isPerStorage = PermissionUtils.hasStoragePermission(this)
            if (!isPerStorage) {
                dialogPerAll?.setLoadingHidden(true)

                MessageDialogBuilder(this).create().apply {
                        setMessageText(getString(R.string.access_denied))
                        setPositiveAction(getString(R.string.ok)) { _, _ ->
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                                if (AppUtils.isOpenResume(this@HomeActivity)) {
                                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity::class.java)
                                } else {
                                    AppOpenManager.getInstance()
                                        .disableAppResumeWithActivity(HomeActivity::class.java)
                                }
                                startActivityForResult(this, REQUEST_CODE_PERMISSIONS_LOCATION_ALL)
                            }
                            close()
                        }
                        setOnDismissListener { dialogPerAll?.setLoadingHidden(false) }
                        show()
                    }
            } else {
               dialogPerAll?.checkPermissions()
            }
        }
        else if (requestCode == REQUEST_CODE_PERMISSIONS_CAMERA) {
            // Camera result, code 104; handled like storage, through dialogPerAll only.
            isPerCamera = PermissionUtils.hasCameraPermission(this)
            if (!isPerCamera) {
                dialogPerAll?.setLoadingHidden(true)

                MessageDialogBuilder(this).create().apply {
                        setMessageText(getString(R.string.access_denied))
                        setPositiveAction(getString(R.string.ok)) { _, _ ->
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                                if (AppUtils.isOpenResume(this@HomeActivity)) {
                                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity::class.java)
                                } else {
                                    AppOpenManager.getInstance()
                                        .disableAppResumeWithActivity(HomeActivity::class.java)
                                }
                                startActivityForResult(this, REQUEST_CODE_PERMISSIONS_LOCATION_ALL)
                            }
                            close()
                        }
                        setOnDismissListener { dialogPerAll?.setLoadingHidden(false) }
                        show()
                    }
            } else {
              dialogPerAll?.checkPermissions()
            }
        }
        else if (requestCode == REQUEST_CODE_PERMISSIONS_LOCATION_ALL) {
            // Location result from the all-permissions dialog, code 105; same flow as code 101 but
            // it toggles dialogPerAll's loading view.
            isPerLocation = PermissionUtils.hasLocationPermission(this)
            if (!isPerLocation) {
                dialogPerAll?.setLoadingHidden(true)

                MessageDialogBuilder(this).create().apply {
                        setMessageText(getString(R.string.access_denied))
                        setPositiveAction(getString(R.string.ok)) { _, _ ->
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                                if (AppUtils.isOpenResume(this@HomeActivity)) {
                                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity::class.java)
                                } else {
                                    AppOpenManager.getInstance()
                                        .disableAppResumeWithActivity(HomeActivity::class.java)
                                }
                                startActivityForResult(this, REQUEST_CODE_PERMISSIONS_LOCATION_ALL)
                            }
                            close()
                        }
                        setOnDismissListener { dialogPerAll?.setLoadingHidden(false) }
                        show()
                    }
            } else {
               dialogPerAll?.checkPermissions()

            }
        }
        else if (requestCode == REQUEST_CODE_PERMISSIONS__NOTIFI_ALL) {
            // Notification result from the all-permissions dialog, code 106.
            isPerNotifi = PermissionUtils.hasNotificationPermission(this)
            if (!isPerNotifi) {
                dialogPerAll?.setLoadingHidden(true)

                MessageDialogBuilder(this).create().apply {
                        setMessageText(getString(R.string.access_denied))
                        setPositiveAction(getString(R.string.ok)) { _, _ ->
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                                if (AppUtils.isOpenResume(this@HomeActivity)) {
                                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivity::class.java)
                                } else {
                                    AppOpenManager.getInstance()
                                        .disableAppResumeWithActivity(HomeActivity::class.java)
                                }
                                startActivityForResult(this, REQUEST_CODE_PERMISSIONS_LOCATION_ALL)
                            }
                            close()
                        }
                        setOnDismissListener { dialogPerAll?.setLoadingHidden(false) }
                        show()
                    }
            } else {
              dialogPerAll?.checkPermissions()

            }
        }
        // Runs after every branch, so a grant that completes a feature's requirements opens that
        // feature right away.
        startNextAct()
    }
    override fun onStop() {
        super.onStop()
        dialogMenu?.dismiss()

    }

/**
 * isAll selects which dialog is toggled: the all-permissions dialog's loading view or the two-step
 * dialog's ad container. When fine location is already held, only FOREGROUND_SERVICE is requested,
 * and only if missing. If both are held, nothing is requested, so onRequestPermissionsResult does
 * not run for this code.
 */
fun requestLocationPermission(code: Int, isAll: Boolean) {
    if (isAll)
        dialogPerAll?.setLoadingHidden(true)
    else dialogPer?.setAdContainerVisible(true)
    if (PermissionUtils.hasLocationPermission(this)) {
        Log.e(TAG, "requestLocationPermission: true")
        if (!PermissionUtils.hasForegroundServicePermission(this)) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.FOREGROUND_SERVICE),
                code
            )
        }
    } else {
        Log.e(TAG, "requestLocationPermission: false")
        ActivityCompat.requestPermissions(
            this, arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest
                    .permission.FOREGROUND_SERVICE
            ), code
        )
    }
}

        /**
         * Requests POST_NOTIFICATIONS under the given code; isAll selects which dialog's view is
         * toggled, as in requestLocationPermission.
         */
        fun requestNotifiPermission(code: Int, isAll: Boolean) {
            if (isAll) dialogPerAll?.setLoadingHidden(true)
            else dialogPer?.setAdContainerVisible(true)
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                code
            )
            }
        /**
         * Android 13 and later request READ_MEDIA_IMAGES; older versions request read and write
         * external storage. Both use code 103, whose result re-checks dialogPerAll.
         */
        fun requestStoragePermission() {
            dialogPerAll?.setLoadingHidden(true)
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                    REQUEST_CODE_PERMISSIONS_STORAGE
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    REQUEST_CODE_PERMISSIONS_STORAGE
                )
            }
        }
        /**
         * Requests CAMERA under code 104 and shows dialogPerAll's loading view while the system
         * prompt is open.
         */
        fun requestCameraPermission() {
            dialogPerAll?.setLoadingHidden(true)
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.CAMERA),
                REQUEST_CODE_PERMISSIONS_CAMERA
            )
        }
    }
