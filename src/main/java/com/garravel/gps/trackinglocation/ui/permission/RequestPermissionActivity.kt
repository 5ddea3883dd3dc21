/*
 * Shows four permission rows (location, notification, usage access, camera) whose switches mirror
 * whether each is granted, plus a native ad slot and two exit buttons. The four Boolean grant
 * fields are the shared state. initView, onResume, onActivityResult and onRequestPermissionsResult
 * each re-read them through PermissionUtils and then call refreshSwitches, which copies them onto
 * the switches and button labels. Row and button taps go to PermissionClickListener with a flag.
 * When a runtime request comes back denied, this app's settings page is opened under the same
 * request code, so its return lands in the matching onActivityResult branch.
 */
package com.garravel.gps.trackinglocation.ui.permission

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.garravel.gps.trackinglocation.util.DeviceUtils
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.databinding.RequestPermissionBinding
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import ads.nativebinding.AppUtils
import app.ads.AppOpenManagerHolder
import app.ads.LanguageHelper
import app.ads.RetryNativeCallback
import app.callback.UiDispatcher
import permission.PermissionUtils
import androidx.viewbinding.ViewBindings
import ui.permission.listeners.PermissionClickListener

class RequestPermissionActivity : BaseActivity<RequestPermissionBinding>() {
    val tag = "RequestPermissionActivity"

    companion object {
        /**
         * Each code ties one permission flow together: the same value is used for the runtime
         * request, the settings redirect and the onActivityResult branch. Notification (102) has
         * no branch of its own and is handled by the else arms.
         */
        const val PERMISSION_LOCATION_REQUEST_CODE = 101
        const val PERMISSION_USAGE_REQUEST_CODE = 103
        const val PERMISSION_CAMERA_REQUEST_CODE = 104
        const val PERMISSION_NOTIFICATION_REQUEST_CODE = 102
        /**
         * Flags passed to PermissionClickListener for txtGo and txtSkip; the row listeners use the
         * literals 2 to 5 instead.
         */
        const val DEFAULT_FLAG = 0
        const val AUTO_FLAG = 1

        @JvmField
        val LAUNCHER = AppUtils(1, 0)
    }

    /**
     * Grant state read by refreshSwitches. Notification starts true because initView keeps it true
     * below API 33, and onResume only re-reads it from API 33 on.
     */
    var locationGranted = false
    var notificationGranted = true
    var usageAccessGranted = false
    var cameraGranted = false
    var nativeAdShown: Boolean = false
    var pendingSettingsResult = false
    var pendingRequest = false

    var resumedOnce = false

    /**
     * Binds the layout by hand. Each lookup overwrites id before its null test, so when a view is
     * missing the exception names the first missing one. imgPermission and rlMainContent are only
     * checked for presence and are not kept in the binding. The root must be a RelativeLayout or
     * the cast throws.
     */
    override fun setBinding(inflater: LayoutInflater): RequestPermissionBinding {
        val view = inflater.inflate(R.layout.activity_request_permission, null, false)
        var id = R.id.rlLocation
        val rlLocation = ViewBindings.findChildViewById<RelativeLayout>(view, id)
        if (rlLocation != null) {
            id = R.id.rlCamera
            val rlCamera = ViewBindings.findChildViewById<RelativeLayout>(view, id)
            if (rlCamera != null) {
                id = R.id.rlNotification
                val rlNotification = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                if (rlNotification != null) {
                    id = R.id.rlUsage
                    val rlUsage = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                    if (rlUsage != null) {
                        id = R.id.frAds
                        val frAds = ViewBindings.findChildViewById<FrameLayout>(view, id)
                        if (frAds != null) {
                            id = R.id.imgPermission
                            if ((ViewBindings.findChildViewById<ImageView>(view, id)) != null) {
                                id = R.id.rlMainContent
                                if ((ViewBindings.findChildViewById<RelativeLayout>(view, id)) != null) {
                                    id = R.id.swLocation
                                    val swLocation = ViewBindings.findChildViewById<SwitchCompat>(view, id)
                                    if (swLocation != null) {
                                        id = R.id.swCamera
                                        val swCamera = ViewBindings.findChildViewById<SwitchCompat>(view, id)
                                        if (swCamera != null) {
                                            id = R.id.swNotification
                                            val swNotification = ViewBindings.findChildViewById<SwitchCompat>(view, id)
                                            if (swNotification != null) {
                                                id = R.id.swUsage
                                                val swUsage = ViewBindings.findChildViewById<SwitchCompat>(view, id)
                                                if (swUsage != null) {
                                                    id = R.id.txtGo
                                                    val txtGo = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (txtGo != null) {
                                                        id = R.id.txtTitle
                                                        val txtTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (txtTitle != null) {
                                                            id = R.id.txtSkip
                                                            val txtSkip = ViewBindings.findChildViewById<TextView>(view, id)
                                                            if (txtSkip != null) {
                                                                return RequestPermissionBinding(
                                                                    view as RelativeLayout, rlLocation, rlCamera,
                                                                    rlNotification, rlUsage, frAds, swLocation,
                                                                    swCamera, swNotification, swUsage, txtGo,
                                                                    txtTitle, txtSkip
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
        // Reached only when a lookup returned null; id still holds that view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Labels only ever move toward the continue text, and nothing here resets them if a permission
     * is later revoked. txtGo needs all four granted, while txtSkip needs any one. Below API 33
     * notificationGranted stays true, so txtSkip reads continue there even with location, usage
     * and camera all false.
     */
    fun refreshSwitches() {
        binding.swLocation.isChecked = locationGranted
        binding.swNotification.isChecked = notificationGranted
        binding.swUsage.isChecked = usageAccessGranted
        binding.swCamera.isChecked = cameraGranted

        if (locationGranted && notificationGranted && usageAccessGranted && cameraGranted) {
            binding.txtGo.text = getString(R.string.continue_btn_text)
        }

        if (locationGranted || notificationGranted || usageAccessGranted || cameraGranted) binding.txtSkip.text =
            getString(R.string.continue_btn_text)
    }

    override fun initView() {
        binding.txtTitle.text = getString(R.string.user_permission, getString(R.string.app_name))
        AppOpenManager.getInstance().disableAppResumeWithActivity(RequestPermissionActivity::class.java)

        // With full ads on, txtSkip (AUTO_FLAG) is the visible exit; otherwise txtGo
        // (DEFAULT_FLAG) is.
        if (Admob.getInstance().isLoadFullAds) {
            LanguageHelper.hideView(binding.txtGo)
            LanguageHelper.showView(binding.txtSkip)
        } else {
            LanguageHelper.showView(binding.txtGo)
            LanguageHelper.hideView(binding.txtSkip)
        }

        binding.txtGo.setOnClickListener(PermissionClickListener(this, flag = DEFAULT_FLAG))
        binding.txtSkip.setOnClickListener(PermissionClickListener(this, flag = AUTO_FLAG))
        // Flags 2 to 5 tell the shared listener which row was tapped.
        binding.rlLocation.setOnClickListener(PermissionClickListener(this, flag = 2))
        binding.rlNotification.setOnClickListener(PermissionClickListener(this, flag = 3))
        binding.rlUsage.setOnClickListener(PermissionClickListener(this, flag = 4))
        binding.rlCamera.setOnClickListener(PermissionClickListener(this, flag = 5))

        // Location counts as granted only when both the permission check and the location access
        // check pass.
        locationGranted = PermissionUtils.hasLocationPermission(this) && PermissionUtils.hasLocationAccess(this)
        usageAccessGranted = PermissionUtils.hasUsageAccess(this)
        cameraGranted = PermissionUtils.hasCameraPermission(this)

        // The notification row applies only from API 33. Below that it is made INVISIBLE, which
        // keeps its space in the layout, and it is counted as granted.
        if (Build.VERSION.SDK_INT >= 33) {
            binding.rlNotification.visibility = View.VISIBLE
            notificationGranted = PermissionUtils.hasNotificationPermission(this)
        } else {
            notificationGranted = true
            binding.rlNotification.visibility = View.INVISIBLE
        }

        // Syncs the switches and labels with the state read just above.
        refreshSwitches()

        // The preference defaults to true when unset. The ad is requested only if full ads are on,
        // a network is connected and consent allows ad requests. In every other case, including an
        // exception while starting the load, the container is emptied.
        if (!AppUtils.getPrefBoolean(
                this@RequestPermissionActivity,
                "is_load_native_permission",
                true
            )
        ) {
            binding.frAds.removeAllViews()
        } else if (Admob.getInstance().isLoadFullAds) {
            val adUnitId = getString(R.string.home_native_permission)
            binding.frAds.let {
                if (!DeviceUtils.isNetworkConnected(this) || !ConsentHelper.getInstance(this)
                        .canRequestAds()
                ) {
                    it.removeAllViews()
                    LanguageHelper.hideView(it)
                } else {
                    try {
                        val callback = RetryNativeCallback(
                            this,
                            R.layout.layout_native_language,
                            it,
                            adUnitId,
                            DEFAULT_FLAG
                        )
                        Admob.getInstance().loadNativeAd(this, adUnitId, callback)
                    } catch (e: Exception) {
                        it.removeAllViews()
                        LanguageHelper.hideView(it)
                    }
                }
            }
        } else {
            binding.frAds.removeAllViews()
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A no-argument Handler uses the current thread's looper. The task runs 500 ms later for
        // every request code, after the state below has been re-read and refreshSwitches has run.
        Handler().postDelayed(UiDispatcher(this, kind = 11), 500)
        // Only the permission matching the returned code is re-read. Any other code, 102 included,
        // falls to else and re-reads the notification permission.
        when (requestCode) {
            PERMISSION_LOCATION_REQUEST_CODE -> {
                locationGranted = PermissionUtils.hasLocationPermission(this) && PermissionUtils.hasLocationAccess(this)
            }

            PERMISSION_USAGE_REQUEST_CODE -> {
                usageAccessGranted = PermissionUtils.hasUsageAccess(this)
            }

            PERMISSION_CAMERA_REQUEST_CODE -> {
                cameraGranted = PermissionUtils.hasCameraPermission(this)
            }

            else -> {
                notificationGranted = PermissionUtils.hasNotificationPermission(this)
            }
        }
        refreshSwitches()
    }

    @SuppressLint("NewApi")
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var intent: Intent
        // grantResults are not inspected; each branch re-reads the real state. On denial,
        // prepareSettingsRedirect runs and then this app's settings page opens under the same
        // code, so onActivityResult re-checks that one permission on return. The refresh at the
        // end runs whether or not the redirect started.
        when (requestCode) {
            PERMISSION_LOCATION_REQUEST_CODE -> {
                locationGranted = PermissionUtils.hasLocationPermission(this) && PermissionUtils.hasLocationAccess(this)
                if (!locationGranted) {
                    prepareSettingsRedirect()
                    // ACTION_APPLICATION_DETAILS_SETTINGS with a "package" Uri opens this app's
                    // own details page in system settings.
                    intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", applicationContext.packageName, null)
                    intent.data = uri
                    startActivityForResult(intent, PERMISSION_LOCATION_REQUEST_CODE)
                }
            }

            PERMISSION_USAGE_REQUEST_CODE -> {
                usageAccessGranted = PermissionUtils.hasUsageAccess(this)
                if (!usageAccessGranted) {
                    prepareSettingsRedirect()
                    intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", applicationContext.packageName, null)
                    intent.data = uri
                    startActivityForResult(intent, PERMISSION_USAGE_REQUEST_CODE)
                }
            }

            PERMISSION_CAMERA_REQUEST_CODE -> {
                cameraGranted = PermissionUtils.hasCameraPermission(this)
                if (!cameraGranted) {
                    prepareSettingsRedirect()
                    intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", applicationContext.packageName, null)
                    intent.data = uri
                    startActivityForResult(intent, PERMISSION_CAMERA_REQUEST_CODE)
                }
            }

            else -> {
                notificationGranted = PermissionUtils.hasNotificationPermission(this)
                if (!notificationGranted) {
                    prepareSettingsRedirect()
                    intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", applicationContext.packageName, null)
                    intent.data = uri
                    // Passes 102 explicitly; onActivityResult routes it to its else branch.
                    startActivityForResult(intent, PERMISSION_NOTIFICATION_REQUEST_CODE)
                }
            }
        }
        refreshSwitches()
    }

    /**
     * Registers this activity class as disabled for app-resume handling before leaving for
     * settings. AppUtils.isOpenResume picks the registry: AppOpenManagerHolder's
     * disabledActivities when it is true, AppOpenManager otherwise.
     */
    fun prepareSettingsRedirect() {
        if (AppUtils.isOpenResume(this@RequestPermissionActivity)) {
            AppOpenManagerHolder.appManager.disabledActivities.add(RequestPermissionActivity::class.java)
        } else {
            AppOpenManager.getInstance()
                .disableAppResumeWithActivity(RequestPermissionActivity::class.java)
        }
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()

        // Re-reads every permission each time the screen returns to the front, so changes made in
        // system settings show up whatever the return path. Below API 33 notificationGranted is
        // left as it is.
        locationGranted = PermissionUtils.hasLocationPermission(this) && PermissionUtils.hasLocationAccess(this)

        if (Build.VERSION.SDK_INT >= 33) {
            notificationGranted = PermissionUtils.hasNotificationPermission(this)
        }
        usageAccessGranted = PermissionUtils.hasUsageAccess(this)
        cameraGranted = PermissionUtils.hasCameraPermission(this)

        refreshSwitches()
    }
}
