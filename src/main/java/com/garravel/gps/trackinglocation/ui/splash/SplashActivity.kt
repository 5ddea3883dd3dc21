/*
 * Runs the launch splash. It drops a duplicate launcher instance, localizes the loading text on
 * first run and loads remote config. It then starts one of three splash ad paths, chosen by
 * preferences and a random percentage, and preloads the language screen's native ad. The fetch's
 * completion listener calls loadSplashAd on success and on failure alike, so the ads start once
 * the fetch ends either way. Leaving goes through navigateToNextScreen. inAppUpdate is lateinit,
 * and each use of it here is guarded by isInitialized.
 */
package com.garravel.gps.trackinglocation.ui.splash

import ads.nativead.BaseHiltActivity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import app.ads.AppUpdateController
import app.ads.LanguageHelper
import app.ads.NativeSlotCallback
import app.ads.SuccessCallbackAdapter
import app.ads.UpdateStateHandler
import app.splash.SplashAdCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity
import com.garravel.gps.trackinglocation.ui.uninstall.UninstallActivity
import com.nlbn.ads.util.Admob
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ActivityFakeSplashBinding
import com.nlbn.ads.callback.AdCallback
import splash.DelayedAction
import splash.FallbackCallback
import ads.nativebinding.AppUtils
import kotlin.random.Random

class SplashActivity : BaseHiltActivity<ActivityFakeSplashBinding>(2) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /** Handed to every splash ad call: once the ad flow ends, the splash moves on. */
    var adCallback: AdCallback? = SplashAdCallback(this)
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var inAppUpdate: AppUpdateController
    /**
     * Registered as a property initializer so that it exists before the activity starts, as the
     * Activity Result API requires; both outcomes log an event and then navigate.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            logNotificationPermissionEvent("notification_permission_granted")
            navigateToNextScreen()
        } else {
            logNotificationPermissionEvent("notification_permission_denied")
            navigateToNextScreen()
        }
    }
    override fun initView() {
        Log.d("TAG123", "initView: ")
        // A launcher MAIN intent reaching an activity that is not the task root means the app
        // already has a running task, so this copy finishes instead of showing a second splash.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }
        // Posted to the main looper 3000 ms after initView, whether or not remote config has
        // finished.
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 0), 3000)
        binding.progressBar.onProgress = FallbackCallback(this)
        var currentLanguage = ""
        if (AppUtils.isFirstTime(this@SplashActivity)) {
            // Resources.getSystem() gives the device's own configuration, so locales[0] is the
            // primary system locale, unaffected by any locale the app applies.
            val locale = Resources.getSystem().configuration.locales[INITIAL_VALUE]
            // Only Chinese and Portuguese gain a region: "zh" becomes "zh-CN" and "pt" becomes
            // "pt-BR", while a language such as "fr" passes through unchanged.
            currentLanguage = when (locale.language) {
                "zh" -> "zh-CN"
                "pt" -> "pt-BR"
                else -> locale.language
            }

            val localizedContext = LanguageHelper.createLocalizedContext(this@SplashActivity, currentLanguage)
            binding.tvLoading.text = localizedContext.getString(R.string.loading_ellipsis)
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        LanguageHelper.adCount = 0

        remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // With a 60-second minimum interval, values fetched less than a minute earlier are
            // reused without a network call.
            fetchTimeoutInSeconds = 500000
            minimumFetchIntervalInSeconds = 60
        }

        // Keys the fetch does not supply, or all keys when it fails, read their values from these
        // XML defaults.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val updated = task.result
                Log.d("RemoteConfig", "Config params updated: $updated")
                loadSplashAd()
            } else {
                Log.e("RemoteConfig", "Fetch failed")
                loadSplashAd()
            }
        }
    }

    /**
     * getInstance() returns the same default instance as Firebase.remoteConfig, so it sees the
     * values activated in initView.
     */
    fun getRemoteConfigBoolean(key: String): Boolean {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        return firebaseRemoteConfig.getBoolean(key)
    }

    override fun setBinding(inflater: LayoutInflater): ActivityFakeSplashBinding {
        return ActivityFakeSplashBinding.inflate(inflater)
    }

    fun loadSplashAd(){
        var percentage: Long = 0
        // Cleared before any ad request is made.
        LanguageHelper.isAdRequested = false
        if (AppUtils.getPrefBoolean(
                this@SplashActivity, "is_load_inter_splash", true
            )
        ) {
            percentage = Firebase.remoteConfig.getLong("open_ad_usage_percentage")
            // nextInt(100) yields 0 to 99, so a percentage of 30 takes the open-splash path on
            // about 30 of 100 launches; 0 never takes it, and 100 or more always does.
            if (Random.nextInt(100) < percentage) {
                Admob.getInstance().loadAndShowOpenSplashWithNativeFullScreen(
                    this@SplashActivity,
                    getString(R.string.ads_splash_inter),
                    getString(R.string.ads_splash_native_full),
                    -1,
                    adCallback
                )
            } else {
                // When either isLoadFullAds or the "is_load_native_full_splash" preference is
                // false, the plain interstitial call with a 5000 argument is used instead.
                if (Admob.getInstance().isLoadFullAds && AppUtils.getPrefBoolean(
                        this@SplashActivity,
                        "is_load_native_full_splash",
                        true
                    )
                ) {
                    Admob.getInstance().loadInterSplashWithNativeFullScreen(
                        this@SplashActivity,
                        getString(R.string.ads_splash_inter_normal),
                        getString(R.string.ads_splash_native_full),
                        adCallback
                    )
                } else {
                    Admob.getInstance().loadSplashInterAds2(
                        this@SplashActivity,
                        getString(R.string.ads_splash_inter_normal),
                        5000,
                        adCallback
                    )
                }
            }
        } else {
            // With the splash interstitial preference off, no splash ad loads and DelayedAction
            // code 1 runs after 2000 ms.
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 1), 2000)
        }
        // Requested only while nativeAdResult is null, so a result already held is not requested
        // again.
        if (LanguageHelper.nativeAdResult == null) {
            Admob.getInstance().loadNativeAd(
                this@SplashActivity,
                getString(R.string.ads_language_native),
                NativeSlotCallback(1)
            )
        }
    }

    /**
     * Logs the event "notification_permission" with the status in a parameter of the same name;
     * firebaseAnalytics is lateinit and set in initView, so calling this earlier throws.
     */
    fun logNotificationPermissionEvent(status: String) {
        val bundle = Bundle().apply {
            putString("notification_permission", status)
        }
        Log.d("TAG", "logNotificationPermissionEvent: $status")
        firebaseAnalytics.logEvent("notification_permission", bundle)
    }
    fun navigateToNextScreen() {
        val intent: Intent
        // Any shortcut_value extra, whatever its text, sends the user to UninstallActivity.
        if (getIntent().getStringExtra("shortcut_value") != null) {
            intent = Intent(this, UninstallActivity::class.java)
        } else {
            intent = Intent(this, LanguageActivity::class.java)
            intent.putExtra("from_splash", true)
            // NEW_TASK with CLEAR_TASK empties the current task, so LanguageActivity becomes its
            // root and Back cannot return to the splash; the uninstall path leaves the task as it
            // is.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (::inAppUpdate.isInitialized) {
            // Any result other than RESULT_OK for the update request, such as a cancelled update,
            // finishes the controller's activity.
            if (requestCode == inAppUpdate.requestCode && resultCode != RESULT_OK) {
                inAppUpdate.activity.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        com.nlbn.ads.util.Admob.getInstance().onCheckShowSplashWhenFail(this, adCallback, 1000)
        if (::inAppUpdate.isInitialized) {
            // On each resume, it fetches the current update info and passes it to
            // UpdateStateHandler with code 0.
            inAppUpdate.updateManager.appUpdateInfo
                .addOnSuccessListener(SuccessCallbackAdapter(0, UpdateStateHandler(inAppUpdate, 0)))
        }
    }
    public override fun onStop() {
        super.onStop()
        if (::inAppUpdate.isInitialized) {
            // inAppUpdate itself is the listener being removed from its update manager.
            inAppUpdate.updateManager.unregisterListener(inAppUpdate)
        }
        com.nlbn.ads.util.Admob.getInstance().dismissLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called in both onStop and onDestroy.
        Admob.getInstance().dismissLoadingDialog()
    }
}
