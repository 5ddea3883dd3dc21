/*
 * Runs one screen that shows a device id as text, wires two tabs and four action buttons, and
 * starts a barcode detector fed by a camera source drawn on a surface preview. All of that waits
 * until camera and storage permissions are both held: the flags cameraGranted and storageGranted
 * are checked in initView, and otherwise a full-screen dialog shows switches that mirror them.
 * Both permission result callbacks refresh the flags and call initQrViews once the pair is true. A
 * non-empty pendingScanValue is filtered in checkScanValue and handed to a delayed task while a
 * progress dialog shows, and viewMode picks which tab updateModeViews highlights.
 */
package com.garravel.gps.trackinglocation.ui.qrcode

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ScreenAction
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.snackbar.Snackbar
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import databinding.ActivityCreateQrBinding
import app.ui.dialog.FullScreenDialog
import permission.PermissionUtils
import qrcode.DelayedReturnTask
import qrcode.DelayedScanTask
import qrcode.QrActionClickListener
import qrcode.QrDetectorProcessor
import qrcode.SurfaceCallback
import ads.nativebinding.AppUtils
import app.ads.AdDisplayHelper
import app.ads.AppOpenManagerHolder
import app.ads.LanguageHelper
import java.io.File
import java.util.regex.Pattern

/**
 * Screen that shows this device's id as a QR code and scans codes with the camera. Its content is
 * only set up through initQrViews, once camera and storage permissions are both held.
 */
class CreateQRActivity : BaseActivity<ActivityCreateQrBinding>() {

    /**
     * Built only in initView when a permission is missing, so it stays null otherwise and the
     * dismiss calls in the result callbacks then do nothing.
     */
    var permissionDialog: Dialog? = null
    /**
     * Created in initQrViews and shown before each two-second DelayedScanTask; onDestroy dismisses
     * it if it is still showing.
     */
    var progressDialog: FullScreenDialog? = null
    /**
     * Stays null until initQrViews builds it with autofocus around a barcode detector.
     */
    var cameraSource: CameraSource? = null
    var qrBitmap: Bitmap? = null
    /**
     * Cached permission results, re-read from PermissionUtils in initView and in both result
     * callbacks; both being true is the only condition under which initQrViews runs.
     */
    var cameraGranted = false
    var storageGranted = false
    /**
     * Switches inside the permission dialog; they are null until that dialog is built, so
     * checkOnOffSw does nothing before then.
     */
    var cameraSwitch: SwitchCompat? = null
    var storageSwitch: SwitchCompat? = null

    /**
     * Holds the id from AppUtils.getUuid after initQrViews; it is shown in scanValueText and
     * passed to the first DelayedScanTask.
     */
    var scanResult: String = ""

    val logTag = "CreateQRActivity"
    /**
     * The value 1 highlights the first tab, and any other value, for example 2, highlights the
     * second.
     */
    var viewMode = 1
    /**
     * Empty means there is nothing to process; checkScanValue branches on exactly this check.
     */
    var pendingScanValue = ""
    /**
     * Each code is used both for the runtime permission request and for the settings screen opened
     * after a denial, so both result callbacks route on the same value.
     */
    val cameraRequestCode = 103
    val storageRequestCode = 104

    /**
     * Inflates the layout with no parent, looks up every child through requireView and packs them
     * into the binding; any missing id stops inflation with an exception that names the resource.
     */
    override fun setBinding(inflater: LayoutInflater): ActivityCreateQrBinding {
        val view = inflater.inflate(R.layout.activity_create_qr, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adContainer = requireView<FrameLayout>(R.id.adContainer)
        val qrImage = requireView<RoundedImageView>(R.id.qrImage)
        val shareButton = requireView<ImageView>(R.id.shareButton)
        val copyButton = requireView<ImageView>(R.id.copyButton)
        val modeOneIcon = requireView<ImageView>(R.id.modeOneIcon)
        val saveButton = requireView<ImageView>(R.id.saveButton)
        val modeTwoIcon = requireView<ImageView>(R.id.modeTwoIcon)
        val printButton = requireView<ImageView>(R.id.printButton)
        val modeOneIndicator = requireView<LinearLayout>(R.id.modeOneIndicator)
        val modeOneTab = requireView<LinearLayout>(R.id.modeOneTab)
        // Only checked for presence: layoutTabs must exist in the layout but is not kept in the
        // binding, and the same holds for headerLayout below.
        requireView<LinearLayout>(R.id.layoutTabs)
        val modeTwoTab = requireView<LinearLayout>(R.id.modeTwoTab)
        val scanPreview = requireView<SurfaceView>(R.id.scanPreview)
        val scanFrame = requireView<ImageView>(R.id.scanFrame)
        requireView<RelativeLayout>(R.id.headerLayout)
        val modeTwoIndicator = requireView<RelativeLayout>(R.id.modeTwoIndicator)
        val scanValueText = requireView<TextView>(R.id.scanValueText)
        val modeOneLabel = requireView<TextView>(R.id.modeOneLabel)
        val titleText = requireView<TextView>(R.id.titleText)
        val modeTwoLabel = requireView<TextView>(R.id.modeTwoLabel)

        // The root is cast to RelativeLayout, so a different root type in the layout throws
        // ClassCastException; the argument order must match the binding constructor.
        return ActivityCreateQrBinding(
            view as RelativeLayout, adContainer,
            qrImage, shareButton, copyButton, modeOneIcon, saveButton,
            modeTwoIcon, printButton, modeOneIndicator, modeOneTab, modeTwoTab,
            scanPreview, scanFrame, modeTwoIndicator, scanValueText, modeOneLabel,
            titleText, modeTwoLabel
        )
    }

    override fun initView() {
        // With full ads enabled a native ad is placed in adContainer; otherwise the container is
        // emptied so it keeps no leftover ad view.
        if (Admob.getInstance().isLoadFullAds) {
            AdDisplayHelper.showNativeAd(this, "is_load_native_qr", R.layout.ads_complete_native_ads_qr, binding.adContainer)
            LanguageHelper.nativeAdIntroLoader = ScreenAction(this, 8)
        } else {
            binding.adContainer.removeAllViews()
        }

        cameraGranted = PermissionUtils.hasCameraPermission(this)
        storageGranted = PermissionUtils.hasStoragePermission(this)

        // Both permissions are needed, since the camera feeds the scanner and storage is needed by
        // the save and gallery path.
        if (cameraGranted && storageGranted) {
            initQrViews()
        } else {
            permissionDialog = Dialog(this)
            permissionDialog?.setContentView(R.layout.dialog_all_permission)
            permissionDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The transparent background and MATCH_PARENT in both directions let the dialog
            // layout fill the screen.
            permissionDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // If the dialog layout lacks one of these ids, findViewById returns null and the safe
            // calls below skip that view.
            cameraSwitch = permissionDialog?.findViewById<SwitchCompat>(R.id.sw_camera)
            storageSwitch = permissionDialog?.findViewById<SwitchCompat>(R.id.sw_media)
            val cameraPermissionLayout = permissionDialog?.findViewById<RelativeLayout>(R.id.layout_camera)
            val mediaPermissionLayout = permissionDialog?.findViewById<RelativeLayout>(R.id.layout_media)
            val closePermissionButton = permissionDialog?.findViewById<ImageView>(R.id.imgClose)

            // Syncs the switches with the cached flags before the dialog first appears.
            checkOnOffSw()
            // Back presses and outside taps cannot close it, so it leaves only through its own
            // controls or once both permissions are granted.
            permissionDialog?.setCancelable(false)

            // Every listener gets this activity and an action number: 0 to 2 serve the dialog here
            // and 3 to 8 the main screen buttons in initQrViews.
            closePermissionButton?.setOnClickListener(QrActionClickListener(this, 0))
            cameraPermissionLayout?.setOnClickListener(QrActionClickListener(this, 1))
            mediaPermissionLayout?.setOnClickListener(QrActionClickListener(this, 2))

            permissionDialog?.show()
        }
    }

    /**
     * Fills the id text, creates the progress dialog, paints the tabs, wires the buttons, builds
     * the scanner and then schedules DelayedScanTask with the id in mode 0 after 2000 ms.
     */
    fun initQrViews() {
        scanResult = AppUtils.getUuid(this)
        Log.e(logTag, "initQrViews: $scanResult")
        binding.scanValueText.text = scanResult

        // Created before checkScanValue and the delayed task because both show it.
        progressDialog = FullScreenDialog(this, 0)
        updateModeViews()

        binding.modeOneTab.setOnClickListener(QrActionClickListener(this, 3))
        binding.modeTwoTab.setOnClickListener(QrActionClickListener(this, 4))
        binding.saveButton.setOnClickListener(QrActionClickListener(this, 5))
        binding.printButton.setOnClickListener(QrActionClickListener(this, 6))
        binding.shareButton.setOnClickListener(QrActionClickListener(this, 7))
        binding.copyButton.setOnClickListener(QrActionClickListener(this, 8))

        // When pendingScanValue is empty this only posts DelayedReturnTask(this, 1) after 1500 ms.
        checkScanValue()
        Log.e(logTag, "mCameraSource: setUpQRScanner")

        // The camera source feeds frames to this detector; the preview's surface callback and the
        // detector's processor each receive this activity.
        val detector = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build()
        cameraSource = CameraSource.Builder(this, detector).setAutoFocusEnabled(true).build()
        binding.scanPreview.holder.addCallback(SurfaceCallback(this))
        detector.setProcessor(QrDetectorProcessor(this))

        val scanValue = scanResult
        Log.e(logTag, "getInfoUse: true")
        progressDialog?.show()
        Handler().postDelayed(DelayedScanTask(scanValue, this, 0), 2000L)
    }

    fun notifyMediaScanner(file: File) {
        Toast.makeText(this, getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT).show()
        val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        mediaScanIntent.data = Uri.fromFile(file)
        sendBroadcast(mediaScanIntent)
    }

    // Resets both tabs to the unselected look, then highlights the tab of the current mode
    fun updateModeViews() {
        val selectedBackground = R.drawable.shape_create_qr_btn
        val unselectedBackground = R.drawable.shape_create_qr_btn_non_select
        val unselectedTint = R.color.gray_8393B8
        val selectedTint = R.color.ColorBlack

        // Both tabs first take the unselected background with the gray tint. The current tab then
        // clears its tint and gets the black label.
        binding.modeOneTab.setBackgroundResource(unselectedBackground)
        ImageViewCompat.setImageTintList(binding.modeOneIcon, ContextCompat.getColorStateList(this, unselectedTint))
        binding.modeOneIcon.invalidate()
        binding.modeOneLabel.setTextColor(getColor(unselectedTint))

        binding.modeTwoTab.setBackgroundResource(unselectedBackground)
        ImageViewCompat.setImageTintList(binding.modeTwoIcon, ContextCompat.getColorStateList(this, unselectedTint))
        binding.modeTwoIcon.invalidate()
        binding.modeTwoLabel.setTextColor(getColor(unselectedTint))

        binding.modeOneIndicator.setVisibility(View.GONE)
        binding.modeTwoIndicator.setVisibility(View.GONE)

        if (viewMode == 1) {
            binding.modeOneIndicator.setVisibility(View.VISIBLE)
            binding.modeOneTab.setBackgroundResource(selectedBackground)
            ImageViewCompat.setImageTintList(binding.modeOneIcon, null)
            binding.modeOneIcon.invalidate()
            binding.modeOneLabel.setTextColor(getColor(selectedTint))
        } else {
            binding.modeTwoIndicator.setVisibility(View.VISIBLE)
            binding.modeTwoTab.setBackgroundResource(selectedBackground)
            ImageViewCompat.setImageTintList(binding.modeTwoIcon, null)
            binding.modeTwoIcon.invalidate()
            binding.modeTwoLabel.setTextColor(getColor(selectedTint))
        }
    }

    /**
     * Does nothing unless the camera is granted; it then clears pendingScanValue, so the following
     * checkScanValue takes its empty branch and posts DelayedReturnTask(this, 1) after 1500 ms. If
     * that throws, the stack trace is printed and a long Snackbar appears.
     */
    fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            try {
                pendingScanValue = ""
                checkScanValue()
            } catch (e: Exception) {
                e.printStackTrace()
                Snackbar.make(binding.root, getString(R.string.please_turn_on_location), Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Example: "ab 12" passes the filter, shows the progress dialog and reaches DelayedScanTask in
     * mode 1 after 2000 ms; "ab-12" stops at the toast and shows no dialog. An empty value falls
     * to the 1500 ms DelayedReturnTask instead.
     */
    fun checkScanValue() {
        Log.e(logTag, "checkValueScan: start")
        if (pendingScanValue != "") {
            val result = pendingScanValue
            Log.e(logTag, "AddFriend: start")
            // find() succeeds on the first character that is not an ASCII letter, digit or space,
            // so accented letters, punctuation and line breaks are all rejected.
            if (Pattern.compile("[^a-zA-Z0-9 ]").matcher(result).find()) {
                Toast.makeText(this, getString(R.string.add_friend_fail), Toast.LENGTH_SHORT).show()
                return
            }
            progressDialog?.show()
            // Mode 1 marks a scanned value, unlike mode 0 used for the own id in initQrViews.
            Handler().postDelayed(DelayedScanTask(result, this, 1), 2000L)
        } else {
            Handler().postDelayed(DelayedReturnTask(this, 1), 1500L)
        }
    }

    /**
     * Copies the cached flags onto the dialog switches.
     */
    fun checkOnOffSw() {
        cameraSwitch?.setChecked(cameraGranted)
        storageSwitch?.setChecked(storageGranted)
    }

    /**
     * Reached when the app settings screen opened by onRequestPermissionsResult returns; only the
     * permission named by the request code is re-read before the joint check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            cameraRequestCode -> {
                cameraGranted = PermissionUtils.hasCameraPermission(this)
                checkOnOffSw()
                if (cameraGranted && storageGranted) {
                    permissionDialog?.dismiss()
                    initQrViews()
                }
            }
            storageRequestCode -> {
                storageGranted = PermissionUtils.hasStoragePermission(this)
                checkOnOffSw()
                if (cameraGranted && storageGranted) {
                    permissionDialog?.dismiss()
                    initQrViews()
                }
            }
        }

        // Runs for every request code, including ones not handled above, 500 ms after the result
        // arrives.
        Handler().postDelayed(DelayedReturnTask(this, 0), 500L)
    }

    /**
     * For a denied permission, excludes this activity from app-open resume handling, through the
     * holder's list when AppUtils.isOpenResume is true and through AppOpenManager otherwise. It
     * then opens this app's details page in system settings, using the same request code so
     * onActivityResult re-checks it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            cameraRequestCode -> {
                cameraGranted = PermissionUtils.hasCameraPermission(this)
                if (!cameraGranted) {
                    if (AppUtils.isOpenResume(this)) {
                        AppOpenManagerHolder.appManager.disabledActivities.add(CreateQRActivity::class.java)
                    } else {
                        AppOpenManager.getInstance().disableAppResumeWithActivity(CreateQRActivity::class.java)
                    }
                    val appSettingsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    appSettingsIntent.data = Uri.fromParts("package", applicationContext.packageName, null)
                    startActivityForResult(appSettingsIntent, cameraRequestCode)
                }
                checkOnOffSw()
            }
            storageRequestCode -> {
                storageGranted = PermissionUtils.hasStoragePermission(this)
                if (!storageGranted) {
                    if (AppUtils.isOpenResume(this)) {
                        AppOpenManagerHolder.appManager.disabledActivities.add(CreateQRActivity::class.java)
                    } else {
                        AppOpenManager.getInstance().disableAppResumeWithActivity(CreateQRActivity::class.java)
                    }
                    val appSettingsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    appSettingsIntent.data = Uri.fromParts("package", applicationContext.packageName, null)
                    startActivityForResult(appSettingsIntent, storageRequestCode)
                }
                checkOnOffSw()
            }
        }

        // Checked after either branch, so a grant that completes the pair closes the dialog and
        // sets up the screen.
        if (cameraGranted && storageGranted) {
            permissionDialog?.dismiss()
            initQrViews()
        }
    }

    /**
     * Dismisses the progress dialog only while it is showing; a null or hidden dialog is left
     * alone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
