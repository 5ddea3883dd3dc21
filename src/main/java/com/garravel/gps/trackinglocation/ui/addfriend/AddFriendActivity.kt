/*
 * Runs the add-friend screen. initView loads a native ad, reads the four permission flags and
 * attaches click, touch and layout listeners. After that, the flags are the shared state that the
 * permission and activity callbacks refresh. A permission result re-reads only its own flag and
 * then either has permissionDialog re-check or shows a prompt. At the end of that callback the
 * four flags decide whether CreateQRActivity starts. The receiver registered in initView is
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.garravel.gps.trackinglocation.ui.addfriend

import permission.PermissionUtils
import app.ui.dialog.FullScreenDialog
import app.ads.AdDisplayHelper
import app.ads.LanguageHelper
import dialogs.PermissionDialog
import androidx.activity.ScreenAction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.listener.AddFriendClickListener
import app.listener.ContentLayoutListener
import app.listener.DialogDismissListener
import app.listener.OpenSettingsClickListener
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import common.FinishReceiver

import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import kotlin.jvm.internal.Ref
import touch.ScrollTouchListener
import com.garravel.gps.trackinglocation.databinding.ActivityAddFriendBinding

/**
 * Opens CreateQRActivity only after camera, storage, location and notification permissions are all
 * granted.
 */
class AddFriendActivity : BaseActivity<ActivityAddFriendBinding>(), OnMapReadyCallback {
    @JvmField var reloadPending = false
    @JvmField val tag = "AddFriendActivity"
    /**
     * Each code picks the one grant flag that onRequestPermissionsResult re-reads: 103 camera,
     * 104 storage, 105 location, 106 notification.
     */
    @JvmField val cameraRequestCode = 103
    @JvmField val storageRequestCode = 104
    @JvmField val locationRequestCode = 105
    @JvmField val notificationRequestCode = 106
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var currentLatLng: LatLng? = null
    /**
     * Registered in initView and unregistered in onDestroy; as a val, the same instance reaches
     * both calls, which unregisterReceiver needs in order to match it.
     */
    val finishReceiver =FinishReceiver (this@AddFriendActivity, 4)
    /**
     * Built in initView and dismissed in onDestroy only while showing.
     */
    @JvmField var dialog: FullScreenDialog? = null
    /**
     * Every use goes through a safe call, so while it is null the re-check and the hiding of the
     * loading state are skipped.
     */
    @JvmField var permissionDialog: PermissionDialog? = null
    override fun initView() {
        // Listens only for the "finishAddF" local broadcast; it stays registered until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter("finishAddF"))
        AdDisplayHelper.showNativeAd(
            context = this,
            key = "is_load_native_add_friend",
            layoutResId = R.layout.layout_medium_native_id,
            container = binding.frAds
        )
        LanguageHelper.nativeAdIntroLoader= ScreenAction(this,2)

        // Initial grant state. Each flag keeps this value until a permission result or an activity
        // result reads it again.
        locationGranted = PermissionUtils.hasLocationPermission(this)
        notificationGranted = PermissionUtils.hasNotificationPermission(this)
        cameraGranted = PermissionUtils.hasCameraPermission(this)
        storageGranted = PermissionUtils.hasStoragePermission(this)
        dialog = FullScreenDialog(this@AddFriendActivity, 0)
        binding.ivHideShowCode.setOnClickListener(AddFriendClickListener(this@AddFriendActivity,0))
        binding.ivBack.setOnClickListener(AddFriendClickListener(this@AddFriendActivity,1))
        binding.tvAdd.setOnClickListener(AddFriendClickListener(this@AddFriendActivity,2))
        binding.ivQrCode.setOnClickListener(AddFriendClickListener(this@AddFriendActivity,3))

        binding.layoutMain.setOnTouchListener(ScrollTouchListener(this@AddFriendActivity,1))

        // the layout listener receives a shared reference to the content view
        val contentView = Ref.ObjectRef<View>()
        contentView.element = findViewById<View>(android.R.id.content)
        contentView.element.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(0,this@AddFriendActivity,contentView))


    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before reloading, so a second onResume without a new request does
        // not load the native ad again.
        if (isReloadAds()) {
            setReloadAds(false)
            AdDisplayHelper.showNativeAd(
                context = this,
                key = "is_load_native_add_friend",
                layoutResId = R.layout.layout_medium_native_id,
                container = binding.frAds
            )
            LanguageHelper.nativeAdIntroLoader= ScreenAction(this,2)

        }

    }
    override fun setBinding(inflater: LayoutInflater): ActivityAddFriendBinding =
        ActivityAddFriendBinding.inflate(inflater)
    override fun onMapReady(p0: GoogleMap) {


    }

    /**
     * grantResults is never read. The flag is re-queried through PermissionUtils, so it matches
     * the system state even when the result array is empty.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraRequestCode) { cameraGranted = PermissionUtils.hasCameraPermission(this)
            if (cameraGranted) {
                permissionDialog?.checkPermissions()
            } else {
                // The loading state is hidden first, so it is not left showing behind the alert.
                permissionDialog?.setLoadingHidden(true)
                val dialog = AlertDialog.Builder(this).create()
                dialog.setMessage(this.getString(R.string.permission_necessary))
                // The index given to both listeners follows the branch: 0 camera, 1 storage, 2
                // location, 3 notification.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.Ok), OpenSettingsClickListener(this,dialog,0))
                dialog.setOnDismissListener(DialogDismissListener(this,0))
                dialog.show()
            }
        }else if (requestCode == storageRequestCode) {
            storageGranted = PermissionUtils.hasStoragePermission(this)
            if (storageGranted) {
                permissionDialog?.checkPermissions()
            } else {
                permissionDialog?.setLoadingHidden(true)
                val dialog = AlertDialog.Builder(this).create()
                dialog.setMessage(this.getString(R.string.permission_necessary))
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.Ok), OpenSettingsClickListener(this,dialog,1))
                dialog.setOnDismissListener(DialogDismissListener(this,1))
                dialog.show()
            }
        }else if (requestCode == locationRequestCode) {
            locationGranted = PermissionUtils.hasLocationPermission(this)
            if (locationGranted) {
                permissionDialog?.checkPermissions()
            } else {
                permissionDialog?.setLoadingHidden(true)
                val dialog = AlertDialog.Builder(this).create()
                dialog.setMessage(this.getString(R.string.permission_necessary))
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.Ok), OpenSettingsClickListener(this,dialog,2))
                dialog.setOnDismissListener(DialogDismissListener(this,2))
                dialog.show()
            }
        }else if (requestCode == notificationRequestCode) {
            notificationGranted = PermissionUtils.hasNotificationPermission(this)
            if (notificationGranted) {
                permissionDialog?.checkPermissions()
            } else {
                permissionDialog?.setLoadingHidden(true)
                val dialog = AlertDialog.Builder(this).create()
                dialog.setMessage(this.getString(R.string.permission_necessary))
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.Ok), OpenSettingsClickListener(this,dialog,3))
                dialog.setOnDismissListener(DialogDismissListener(this,3))
                dialog.show()
            }
        }



        // This runs after any request code. For example, if storage, location and notification
        // were already true and camera is now granted, CreateQRActivity starts; any denial leaves
        // one flag false and nothing starts.
        if (notificationGranted && locationGranted && cameraGranted && storageGranted) {startActivity(Intent(Intent(this@AddFriendActivity, CreateQRActivity::class.java)))
        }
    }

    /**
     * Re-reads all four flags whatever requestCode and resultCode are, then asks permissionDialog
     * to re-check. Unlike onRequestPermissionsResult, it never starts CreateQRActivity itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        locationGranted = PermissionUtils.hasLocationPermission(this)
        notificationGranted = PermissionUtils.hasNotificationPermission(this)
        cameraGranted = PermissionUtils.hasCameraPermission(this)
        storageGranted = PermissionUtils.hasStoragePermission(this)
        permissionDialog?.checkPermissions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here first.
        if (dialog != null && dialog!!.isShowing) dialog?.dismiss()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }
    /**
     * All four start false and are overwritten in initView, so any value read before initView says
     * nothing about real grants.
     */
    @JvmField var storageGranted = false
    @JvmField var cameraGranted = false
    @JvmField var locationGranted = false
    @JvmField var notificationGranted = false

}
