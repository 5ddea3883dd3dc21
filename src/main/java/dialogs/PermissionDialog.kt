/*
 * Shows a full-screen dialog that steps the user through storage, camera, location and
 * notification permissions one option at a time, with a native ad slot. The constructor binds the
 * layout, picks the first missing permission as permissionState, wires the clicks and then calls
 * checkPermissions. checkPermissions recomputes permissionState from the current grants and keeps
 * the option the user was on while it is still missing. It then either dismisses the dialog once
 * all four are granted or calls refreshPermissionUi to redraw the highlight. setLoadingHidden and
 * the fallback path of loadNativeAd act on the ad container held in the binding.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import app.ads.ButtonNoOpListener
import app.ads.PermissionOptionClickListener
import app.ads.PermissionRequestListener
import app.ads.ScrollOrToastRunnable
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import databinding.PermissionDialogBinding
import ads.nativebinding.AppUtils
import ads.nativebinding.NativeAdSwitchCallback
import com.garravel.gps.trackinglocation.R
import permission.PermissionUtils
import com.garravel.gps.trackinglocation.util.DeviceUtils

class PermissionDialog(context: Context) : Dialog(context, R.style.CustomAlertDialogRate) {
    @JvmField val context: Context
    /**
     * Index of the highlighted option: 0 storage, 1 camera, 2 location, 3 notification, matching
     * the companion constants.
     */
    @JvmField var permissionState: Int = 0
    @JvmField var callback: PermissionRequestListener? = null
    var activity: Activity? = null
    var adContainer: ViewGroup? = null

    /**
     * Assigned once in init, yet every later use still null-checks it.
     */
    @JvmField val views: PermissionDialogBinding?

    companion object {
        // NONE shares the value 0 with START, so a state that was never changed reads as the
        // storage step.
        const val NONE = 0
        private const val START = 0
        private const val CAMERA_STATE = 1
        private const val LOCATION_STATE = 2
        private const val NOTIFICATION_STATE = 3
    }

    init {
        this.context = context

        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_permission_all, null, false)
        // Each lookup throws a NullPointerException naming the missing ID, so a layout without any
        // of these children fails at construction rather than at first use.
        val csLocation = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.btn_allow)
            ?: throw missingView(view, R.id.btn_allow)
        val camera = ViewBindings.findChildViewById<TextView>(view, R.id.btn_option_camera)
            ?: throw missingView(view, R.id.btn_option_camera)
        val location = ViewBindings.findChildViewById<TextView>(view, R.id.btn_option_location)
            ?: throw missingView(view, R.id.btn_option_location)
        val notification = ViewBindings.findChildViewById<TextView>(view, R.id.btn_option_notification)
            ?: throw missingView(view, R.id.btn_option_notification)
        val storage = ViewBindings.findChildViewById<TextView>(view, R.id.btn_option_storage)
            ?: throw missingView(view, R.id.btn_option_storage)
        val adFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
            ?: throw missingView(view, R.id.fr_ads)
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.img_per)
            ?: throw missingView(view, R.id.img_per)
        // The result is not kept, but the view must still exist or construction fails.
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_native)
            ?: throw missingView(view, R.id.layout_native)
        val dialogContent = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_per)
            ?: throw missingView(view, R.id.ll_per)
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        val mainView = view as RelativeLayout
        val progress = ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.scrollView)
            ?: throw missingView(view, R.id.scrollView)
        ViewBindings.findChildViewById<ImageView>(view, R.id.sw_per)
            ?: throw missingView(view, R.id.sw_per)
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content_select)
            ?: throw missingView(view, R.id.tv_content_select)

        // The root view is passed twice, in the first and tenth positions.
        this.views = PermissionDialogBinding(
            mainView, csLocation, camera, location, notification, storage,
            adFrame, icon, dialogContent, mainView, progress, text
        )
        app.ads.LanguageHelper.applySavedLanguage(context)

        setContentView(mainView)

        val window = getWindow()
        if (window != null) {
            // The window fills the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A transparent window background replaces the dialog's default frame, so only the
            // layout's own drawing shows.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Only storage and camera decide this early dismiss. When either one is missing, one of
        // the first two tests below must hold, so only START or CAMERA_STATE can be chosen here.
        if (PermissionUtils.hasStoragePermission(context) && PermissionUtils.hasCameraPermission(context)) {
            dismiss()
        } else {
            if (!PermissionUtils.hasStoragePermission(context)) {
                this.permissionState = START
            } else if (!PermissionUtils.hasCameraPermission(context)) {
                this.permissionState = CAMERA_STATE
            } else if (!PermissionUtils.hasLocationPermission(context)) {
                this.permissionState = LOCATION_STATE
            } else if (!PermissionUtils.hasNotificationPermission(context)) {
                this.permissionState = NOTIFICATION_STATE
            }
            refreshPermissionUi()
        }
        // API 33 is Android 13, where posting notifications became a runtime permission. Below it
        // the notification option is removed from layout with GONE.
        if (Build.VERSION.SDK_INT >= 33) {
            notification.setVisibility(View.VISIBLE)
        } else {
            notification.setVisibility(View.GONE)
        }
        // loadNativeAd checks consent again, together with network and preference checks.
        if (ConsentHelper.getInstance(context).canRequestAds()) {
            loadNativeAd()
        }

        // Option listeners get codes 0 to 3, equal to the state constants for storage, camera,
        // location and notification. The root gets 4 and the allow button gets 5.
        storage.setOnClickListener(
            PermissionOptionClickListener(
                this,
                0
            )
        )
        camera.setOnClickListener(PermissionOptionClickListener(this, 1))
        location.setOnClickListener(PermissionOptionClickListener(this, 2))
        notification.setOnClickListener(PermissionOptionClickListener(this, 3))
        mainView.setOnClickListener(PermissionOptionClickListener(this, 4))
        // Clicks inside the dialog body must not reach the root listener
        dialogContent.setOnClickListener(ButtonNoOpListener(0))
        csLocation.setOnClickListener(PermissionOptionClickListener(this, 5))
        // Runs the full four-permission check after wiring. This may dismiss the dialog, and
        // otherwise it makes the ad container visible through setLoadingHidden(false).
        checkPermissions()
    }

    /**
     * Builds the exception but does not throw it; the callers throw it. getResourceName itself
     * throws Resources.NotFoundException for an unknown ID.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Redraws in three passes. First, all four options get the unselected background and muted
     * color #8ECFFF. Next, only the option matching permissionState gets the selected background,
     * white text, the prompt and its icon. Last, every granted option is forced back to the muted
     * color. Example: with state 2 and storage and camera granted, location is white on the
     * selected background and the other three stay muted and unselected.
     */
    fun refreshPermissionUi() {
        val views = this.views
        views?.let {
            it.storage?.setBackgroundResource(R.drawable.bg_option_unselect)
        }
        views?.let {
            it.camera?.setBackgroundResource(R.drawable.bg_option_unselect)
        }
        views?.let {
            it.storage?.setTextColor(Color.parseColor("#8ECFFF"))
        }
        views?.let {
            it.camera?.setTextColor(Color.parseColor("#8ECFFF"))
        }

        views?.let {
            it.location?.setBackgroundResource(R.drawable.bg_option_unselect)
        }
        views?.let {
            it.notification?.setBackgroundResource(R.drawable.bg_option_unselect)
        }
        views?.let {
            it.location?.setTextColor(Color.parseColor("#8ECFFF"))
        }
        views?.let {
            it.notification?.setTextColor(Color.parseColor("#8ECFFF"))
        }
        // States outside 0 to 3 fall to else and leave every option unselected with the prompt and
        // icon unchanged.
        when (permissionState) {
            START -> {
                views?.let {
                    it.storage?.setBackgroundResource(R.drawable.bg_option_select)
                }
                views?.let {
                    it.storage?.setTextColor(Color.parseColor("#FFFFFF"))
                }
                views?.let {
                    // Flag 0 is legacy HTML mode. The app name is wrapped in a bold tag so it
                    // renders bold after the prompt text.
                    it.text?.text = HtmlCompat.fromHtml(context.getString(R.string.txt_select_per) + " <b>" + context.getString(R.string.app_name) + "</b>", 0)
                }
                views?.let {
                    it.icon?.setImageDrawable(context.getDrawable(R.drawable.img_per_storage))
                }
                views?.let {
                    // View.post queues this on the UI thread to run later rather than inline, and
                    // passes the state index as its code.
                    it.progress?.post(ScrollOrToastRunnable(this, 0))
                }
            }

            CAMERA_STATE -> {
                views?.let {
                    it.camera?.setBackgroundResource(R.drawable.bg_option_select)
                }
                views?.let {
                    it.camera?.setTextColor(Color.parseColor("#FFFFFF"))
                }
                views?.let {
                    it.text?.text = HtmlCompat.fromHtml(context.getString(R.string.txt_select_per) + " <b>" + context.getString(R.string.app_name) + "</b>", 0)
                }
                views?.let {
                    it.icon?.setImageDrawable(context.getDrawable(R.drawable.img_per_camera))
                }
                views?.let {
                    it.progress?.post(ScrollOrToastRunnable(this, 1))
                }
            }

            LOCATION_STATE -> {
                views?.let {
                    it.location?.setBackgroundResource(R.drawable.bg_option_select)
                }
                views?.let {
                    it.location?.setTextColor(Color.parseColor("#FFFFFF"))
                }
                views?.let {
                    it.text?.text = HtmlCompat.fromHtml(context.getString(R.string.txt_select_per) + " <b>" + context.getString(R.string.app_name) + "</b>", 0)
                }
                views?.let {
                    it.icon?.setImageDrawable(context.getDrawable(R.drawable.img_per_location))
                }
                views?.let {
                    it.progress?.post(ScrollOrToastRunnable(this, 2))
                }
            }

            NOTIFICATION_STATE -> {
                views?.let {
                    it.notification?.setBackgroundResource(R.drawable.bg_option_select)
                }
                views?.let {
                    it.notification?.setTextColor(Color.parseColor("#FFFFFF"))
                }
                views?.let {
                    it.text?.text = HtmlCompat.fromHtml(context.getString(R.string.txt_select_per) + " <b>" + context.getString(R.string.app_name) + "</b>", 0)
                }
                views?.let {
                    it.icon?.setImageDrawable(context.getDrawable(R.drawable.img_per_notification))
                }
                views?.let {
                    it.progress?.post(ScrollOrToastRunnable(this, 3))
                }
            }

            else -> {}
        }
        // Options whose permission is already granted keep the muted text color
        if (PermissionUtils.hasStoragePermission(context)) {
            // This pass overrides the white set above, so a granted option that is also
            // highlighted ends up muted.
            views?.let {
                it.storage?.setTextColor(Color.parseColor("#8ECFFF"))
            }
        }
        if (PermissionUtils.hasCameraPermission(context)) {
            views?.let {
                it.camera?.setTextColor(Color.parseColor("#8ECFFF"))
            }
        }
        if (PermissionUtils.hasLocationPermission(context)) {
            views?.let {
                it.location?.setTextColor(Color.parseColor("#8ECFFF"))
            }
        }
        if (PermissionUtils.hasNotificationPermission(context)) {
            views?.let {
                it.notification?.setTextColor(Color.parseColor("#8ECFFF"))
            }
        }

    }


    /**
     * Dismisses only when all four permissions are granted. Otherwise it first takes the earliest
     * missing permission in the order storage, camera, location, notification, then lets the
     * previous state win if it is still missing.
     */
    fun checkPermissions() {
        if (PermissionUtils.hasStoragePermission(context) && PermissionUtils.hasCameraPermission(context) && PermissionUtils.hasLocationPermission(context) && PermissionUtils.hasNotificationPermission(context)) {
            dismiss()
        } else {
            // Captured before the chain below overwrites permissionState.
            val previousState = this.permissionState

            if (!PermissionUtils.hasStoragePermission(context)) {
                this.permissionState = START
            } else if (!PermissionUtils.hasCameraPermission(context)) {
                this.permissionState = CAMERA_STATE
            } else if (!PermissionUtils.hasLocationPermission(context)) {
                this.permissionState = LOCATION_STATE
            } else if (!PermissionUtils.hasNotificationPermission(context)) {
                this.permissionState = NOTIFICATION_STATE
            }

            // Example: the previous state is 2 (location), and camera and location are both
            // missing. The chain above picks 1, and this branch restores 2, so the highlight stays
            // on location until it is granted. If the previous option is now granted, the chain's
            // choice stands.
            when (previousState) {
                START -> {
                    if (!PermissionUtils.hasStoragePermission(context)) {
                        this.permissionState = START
                    }
                }

                CAMERA_STATE -> {
                    if (!PermissionUtils.hasCameraPermission(context)) {
                        this.permissionState = CAMERA_STATE
                    }
                }

                LOCATION_STATE -> {
                    if (!PermissionUtils.hasLocationPermission(context)) {
                        this.permissionState = LOCATION_STATE
                    }
                }

                NOTIFICATION_STATE -> {
                    if (!PermissionUtils.hasNotificationPermission(context)) {
                        this.permissionState = NOTIFICATION_STATE
                    }
                }
            }

            refreshPermissionUi()
            // Logged on every pass that does not dismiss.
            Log.e("TAG", "checkPerResult: true")
            // Every check that does not dismiss makes the ad container visible again.
            setLoadingHidden(false)
        }
    }


    /**
     * INVISIBLE hides the container but keeps its layout space. A null binding or container makes
     * either branch a no-op.
     */
    fun setLoadingHidden(hidden: Boolean) {
        if (hidden) {
            val views = this.views
            if (views == null) return
            val adContainer = views.adContainer
            if (adContainer == null) return
            adContainer.setVisibility(View.INVISIBLE)
        } else {
            val views = this.views
            if (views == null) return
            val adContainer = views.adContainer
            if (adContainer == null) return
            adContainer.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Requests a native ad only when all three hold: a network connection, ad consent, and the
     * is_load_native_popup_permission preference, which counts as true when unset. The result goes
     * to NativeAdSwitchCallback with code 1.
     */
    fun loadNativeAd() {
        if (DeviceUtils.isNetworkConnected(context) && ConsentHelper.getInstance(context)
                .canRequestAds() && AppUtils.getPrefBoolean(
                context,
                "is_load_native_popup_permission",
                true
            )
        ) {
            Admob.getInstance().loadNativeAd(
                context,
                context.getString(R.string.native_popup_permission),
                NativeAdSwitchCallback(this, 1)
            )
        } else {
            // Otherwise the ad container is emptied so no earlier ad view stays in it. Its
            // visibility is left unchanged.
            val views = this.views
            if (views == null) return
            val adContainer = views.adContainer
            adContainer?.removeAllViews()
        }

    }


}
