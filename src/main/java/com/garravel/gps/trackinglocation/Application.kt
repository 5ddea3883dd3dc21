/*
 * Starts Firebase first, since FirebaseRemoteConfig.getInstance needs a default app. It then tunes
 * Remote Config, starts a fetch, lets one flag pick which app-open ad manager is wired up, and
 * ensures a device id. The remaining overrides hand fixed values and an Intent to hooks of the
 * Hilt_Application superclass.
 */
package com.garravel.gps.trackinglocation

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.callback.UiDispatcher
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity
import com.garravel.gps.trackinglocation.util.AppResumeAdManager
import com.nlbn.ads.util.Adjust
import com.nlbn.ads.util.AppOpenManager
import dagger.hilt.android.HiltAndroidApp
import app.ads.AppOpenManagerHolder
import app.callbacks.TaskCompleteHandler
import ads.nativebinding.AppUtils
import java.util.UUID

@HiltAndroidApp
class Application : Hilt_Application() {
    /**
     * Empty until onCreate runs; afterwards holds either the id from AppUtils.getUuid or a fresh
     * 32-character hex string.
     */
    var deviceId: String = ""
    val fbRegisterTag = "Application - Register FB"

    /**
     * Posts UiDispatcher(this, 6) to a Handler on the calling thread's looper, to run one second
     * later.
     */
    fun scheduleUserRegistration() {
        Handler().postDelayed(UiDispatcher(this, 6), 1000L)
    }

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetchAndActivate().addOnCompleteListener(TaskCompleteHandler(remoteConfig, 0))

        // The fetch above completes asynchronously, so this read returns whatever is active right
        // now: values activated on an earlier launch, or the XML defaults.
        val openresume: Boolean = remoteConfig.getBoolean("config_openresume")
        val sharedPreference = getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS)
        // commit writes synchronously, so the flag is on disk before onCreate continues; the
        // preferences file is named after the package.
        sharedPreference.edit().putBoolean("KEY_OpenResume", openresume).commit()

        // Both branches set the same ad unit and exclude SplashActivity and CreateQRActivity; they
        // differ only in which manager shows resume ads.
        if (openresume) {
            Log.e("TAG", "initRemoteConfig: AppResumeAdManager")
            val appOpenManager: AppResumeAdManager = AppOpenManagerHolder.appManager
            appOpenManager.appContext = this
            appOpenManager.resumeAdId = getString(R.string.ads_app_open)
            registerActivityLifecycleCallbacks(appOpenManager)
            ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenManager)
            val excludedActivities = appOpenManager.disabledActivities

            excludedActivities.add(SplashActivity::class.java)
            excludedActivities.add(CreateQRActivity::class.java)


        } else {
            Log.e("TAG", "initRemoteConfig: AppOpenManager")
            AppOpenManager.getInstance().init(this)
            AppOpenManager.getInstance().setAppResumeAdId(getString(R.string.ads_app_open))
            AppOpenManager.getInstance().enableAppResume()
            AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity::class.java)
            AppOpenManager.getInstance().disableAppResumeWithActivity(CreateQRActivity::class.java)
        }


        deviceId = AppUtils.getUuid(this).toString()
        // A new id is generated and registration scheduled only when AppUtils returned an empty
        // id; dashes are stripped, so 123e4567-e89b-12d3-a456-426614174000 becomes
        // 123e4567e89b12d3a456426614174000.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            deviceId = deviceId.replace("-", "")
            scheduleUserRegistration()
        }
    }

    override fun getKeyRemoteIntervalShowInterstitial(): String {
        return "interval_show_interstitial"
    }

    override fun enableAdsResume(): Boolean {
        return true
    }

    override fun getResumeAdId(): String {
        return getString(R.string.ads_app_open)
    }

    override fun getVersionCode(): Int {
        return BuildConfig.VERSION_CODE
    }

    override fun buildDebug(): Boolean = BuildConfig.DEBUG

    override fun getAdjustToken(): String {
        return "YOUR_ADJUST_APP_TOKEN"
    }

    override fun enableAdjustTracking(): Boolean {
        return true
    }

    override fun getListTestDeviceId(): List<String?>? {
        return null
    }


    /**
     * Passes 80% of the revenue, so 1.25 becomes 1.0.
     */
    override fun logRevenueAdjustWithCustomEvent(revenue: Double, event: String?) {
        Adjust.getInstance().logRevenueWithCustomEvent("YOUR_ADJUST_EVENT_TOKEN", (revenue * 0.8), event)
    }

    override fun getIntentOpenNotification(): Intent {
        return Intent(applicationContext, SplashActivity::class.java)
    }

}
