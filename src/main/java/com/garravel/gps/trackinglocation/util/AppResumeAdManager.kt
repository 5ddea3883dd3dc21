/*
 * Tracks the current activity through the activity lifecycle callbacks. When the observed
 * lifecycle starts, it shows a full-screen loading dialog over that activity and requests an app
 * open ad for it. The two flags keep requests to one at a time: isLoadingAd is set before
 * AppOpenAd.load, and onStartApp sends nothing while either flag is true. The load callback
 * receives the manager and the activity, and contentCallback also holds the manager. Nothing
 * happens without a tracked activity or a network, or over the splash screen, an ad activity or a
 * listed class.
 */
package com.garravel.gps.trackinglocation.util

import app.ads.AppOpenContentCallback
import app.ads.AppOpenLoadCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity
import app.ui.dialog.FullScreenDialog

class AppResumeAdManager : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Built once with the manager itself and exposed to Java as a plain field.
     */
    @JvmField
    val contentCallback: AppOpenContentCallback = AppOpenContentCallback(this)

    @JvmField
    var loadingDialog: FullScreenDialog? = null

    /**
     * Set on every start and resume, and cleared when any activity is destroyed. onStartApp reads
     * it as the screen to show over.
     */
    private var currentActivity: Activity? = null

    @JvmField
    var isShowingAd = false

    @JvmField
    var isLoadingAd = false

    /**
     * Both lateinit values must be assigned before onStartApp runs with an activity present, or
     * reading them throws.
     */
    lateinit var appContext: Context

    lateinit var resumeAdId: String

    /**
     * Entries are matched by class name against the current activity. A match stops both the
     * dialog and the load.
     */
    @JvmField
    val disabledActivities: ArrayList<Class<*>> = ArrayList<Class<*>>()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }


    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartApp() {
        Log.d("AppResumeAdManager", "onStartApp.ON_START")

        // ON_START can arrive with no tracked activity; with nothing to attach the dialog or ad
        // callback to, nothing is done.
        if (currentActivity == null) {
            return
        }

        // Offline, neither the dialog nor a load happens.
        if (DeviceUtils.isNetworkConnected(appContext)) {


            // No ad over the splash screen or over an ad activity that is already showing.
            if (setOf(
                    AdActivity::class.java.getName(),
                    SplashActivity::class.java.getName()
                ).contains(currentActivity!!.javaClass.getName())
            ) {
                return
            }

            // Classes are matched by name, the same way as the fixed exclusions above.
            for (disabledClass in disabledActivities) {
                if (disabledClass.getName() == currentActivity!!.javaClass.getName()) {
                    return
                }
            }

            Log.d("AppResumeAdManager", "onStartApp: show loading and load ads")
            // Keeps only one loading dialog open; dismissing one whose window is already gone may
            // throw, so that is logged and ignored.
            if (loadingDialog != null) {
                try {
                    loadingDialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The dialog is bound to the current activity, not to appContext.
            loadingDialog = FullScreenDialog(currentActivity!!, 1)
            loadingDialog!!.show()
            // The dialog is shown before this check, so it also appears while a load or display is
            // still in progress.
            if (!isLoadingAd && !isShowingAd) {
                // Set before the asynchronous load so another start during loading sends no second
                // request.
                isLoadingAd = true
                val request: AdRequest = AdRequest.Builder().build()
                // The load uses appContext but hands the activity to the callback, and portrait is
                // the only orientation requested.
                AppOpenAd.load(
                    appContext,
                    resumeAdId,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    AppOpenLoadCallback(
                        this@AppResumeAdManager,
                        currentActivity!!
                    )
                )
            }
        }
    }
}
