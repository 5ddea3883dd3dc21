/*
 * Fills ad containers and gates navigation behind interstitials, with the ad library's
 * Admob.getInstance() singleton doing the loading and showing. The native-ad methods first reuse
 * an ad held in LanguageHelper. Without one, they request a new ad and pass a NativeViewCallback
 * or RetryNativeCallback that later inflates the layout into the same container. Those callbacks
 * call back into showNativeHome, showNativeHome2 or showNativeAd on click, so a clicked ad is
 * followed by a fresh request. The interstitial methods either start the intent or finish the
 * activity directly when ads are skipped, or hand that job to a callback.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.garravel.gps.trackinglocation.util.DeviceUtils
import ads.nativebinding.AppUtils
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity

/**
 * Each entry point checks a boolean preference (default true), then network and consent. When a
 * check fails, the container is emptied so no earlier ad stays visible.
 */
object AdDisplayHelper {

    /**
     * Requests an adaptive banner for the banner_all unit into layoutBanner, passing shimmerLayout
     * through to the library loader unchanged.
     */
    fun showBanner(context: Context, activity: Activity, layoutBanner: FrameLayout, shimmerLayout: ViewGroup?) {
        if (!AppUtils.getPrefBoolean(context, "is_load_banner", true)) {
            layoutBanner.removeAllViews(); return
        }
        if (DeviceUtils.isNetworkConnected(context) && ConsentHelper.getInstance(context).canRequestAds()) {
            val config = BannerPlugin.Config().apply {
                this.defaultAdUnitId = context.getString(R.string.banner_all)
                this.defaultBannerType = BannerPlugin.BannerType.Adaptive
                // The refresh rate is a Long read from the preferences file named after the
                // package and narrowed with toInt. With nothing stored under cb_fetch_interval,
                // defaultRefreshRateSec becomes 999.
                this.defaultRefreshRateSec = context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS)
                    .getLong("cb_fetch_interval", 999L).toInt()
            }
            Admob.getInstance().loadBannerPlugin(activity, layoutBanner, shimmerLayout, config)
        } else { layoutBanner.removeAllViews() }
    }

    /**
     * Pure pass-through to showBanner with the same arguments; no extra defaults are applied here.
     */
    fun showBannerWithDefaults(context: Context, activity: Activity, layoutBanner: FrameLayout, shimmerLayout: ViewGroup?) {
        showBanner(context, activity, layoutBanner, shimmerLayout)
    }

    /**
     * key names the preference switch. It is also handed to RetryNativeCallback as adUnitId, and
     * on click that callback passes it back here as key, so every check below runs again.
     */
    @JvmStatic
    fun showNativeAd(context: Context, key: String, layoutResId: Int, container: ViewGroup?) {
        if (!AppUtils.getPrefBoolean(context, key, true)) { container?.removeAllViews(); return }
        val adId = context.getString(R.string.native_ads)
        if (DeviceUtils.isNetworkConnected(context) && ConsentHelper.getInstance(context).canRequestAds()) {
            // A preloaded LanguageHelper ad is shown instead of loading a new one. This code doesn't
            // clear it, so later calls show the same ad again.
            val preloaded = LanguageHelper.nativeAdIntro
            if (preloaded != null) {
                val adView = LayoutInflater.from(context).inflate(layoutResId, null) as NativeAdView
                container?.removeAllViews(); container?.addView(adView)
                LanguageHelper.nativeAdIntro?.let { Admob.getInstance().pushAdsToViewCustom(it, adView) }
            } else {
                // A shimmer placeholder fills the container while the request runs.
                // RetryNativeCallback in mode 1 replaces it on load or empties the container on
                // failure.
                val shimmer = LayoutInflater.from(context).inflate(R.layout.shimmer_banner, null) as ShimmerFrameLayout
                container?.removeAllViews(); container?.addView(shimmer)
                // An exception thrown synchronously by loadNativeAd would otherwise leave the
                // shimmer in place, so the catch empties the container.
                try {
                    Admob.getInstance().loadNativeAd(context, adId, RetryNativeCallback(context, layoutResId, container, key, 1))
                } catch (e: Exception) { container?.removeAllViews() }
            }
        } else { container?.removeAllViews() }
    }

    /**
     * Same flow as showNativeAd, but with a fixed switch key and the splash ad preloaded in
     * LanguageHelper. The layout is full-screen when isLoadFullAds is true and splash-free
     * otherwise, the same choice NativeViewCallback makes in mode 0.
     */
    fun showNativeHome(context: Context, container: ViewGroup?) {
        val key = "is_load_native_home"
        if (!AppUtils.getPrefBoolean(context, key, true)) { container?.removeAllViews(); return }
        val adId = context.getString(R.string.native_ads_home_splash)
        if (DeviceUtils.isNetworkConnected(context) && ConsentHelper.getInstance(context).canRequestAds()) {
            val preloaded = LanguageHelper.nativeAdSplash
            if (preloaded != null) {
                val layoutRes = if (Admob.getInstance().isLoadFullAds()) R.layout.custom_native_full_screen else R.layout.custom_native_splash_free
                val adView = LayoutInflater.from(context).inflate(layoutRes, null) as NativeAdView
                container?.removeAllViews(); container?.addView(adView)
                LanguageHelper.nativeAdSplash?.let { Admob.getInstance().pushAdsToViewCustom(it, adView) }
            } else {
                // Unlike showNativeAd, no placeholder is added before loading, so the container
                // keeps whatever it held until the callback runs.
                try {
                    Admob.getInstance().loadNativeAd(context, adId, NativeViewCallback(context, container, 0))
                } catch (e: Exception) { container?.removeAllViews() }
            }
        } else { container?.removeAllViews() }
    }

    fun showNativeHome2(context: Context, container: ViewGroup?) {
        val key = "is_load_native_home_2"
        if (!AppUtils.getPrefBoolean(context, key, true)) { container?.removeAllViews(); return }
        val adId = context.getString(R.string.native_home_2)
        // This slot also requires isLoadFullAds, so in the other mode the container is simply
        // emptied. It uses the language ad from LanguageHelper and always the full-screen layout,
        // matching NativeViewCallback mode 1.
        if (Admob.getInstance().isLoadFullAds() && DeviceUtils.isNetworkConnected(context) && ConsentHelper.getInstance(context).canRequestAds()) {
            val preloaded = LanguageHelper.nativeAdLanguage
            if (preloaded != null) {
                val adView = LayoutInflater.from(context).inflate(R.layout.custom_native_full_screen, null) as NativeAdView
                container?.removeAllViews(); container?.addView(adView)
                LanguageHelper.nativeAdLanguage?.let { Admob.getInstance().pushAdsToViewCustom(it, adView) }
            } else {
                try {
                    Admob.getInstance().loadNativeAd(context, adId, NativeViewCallback(context, container, 1))
                } catch (e: Exception) { container?.removeAllViews() }
            }
        } else { container?.removeAllViews() }
    }

    /**
     * When the switch is off, the network is down or consent forbids requests, the intent (if any)
     * is started at once and the activity is finished if finishAfter is set. Otherwise both steps
     * are left to ActivityNavigationCallback, which receives the same intent and flag.
     */
    fun showInterstitialThenStart(activity: Activity, context: Context, intent: Intent?, finishAfter: Boolean, key: String, adId: String) {
        if (!AppUtils.getPrefBoolean(context, key, true)) {
            intent?.let { activity.startActivity(it) }
            if (finishAfter) activity.finish()
            return
        }
        if (!DeviceUtils.isNetworkConnected(activity) || !ConsentHelper.getInstance(context).canRequestAds()) {
            intent?.let { activity.startActivity(it) }
            if (finishAfter) activity.finish()
            return
        }
        val callback = ActivityNavigationCallback(intent, activity, finishAfter)
        Admob.getInstance().loadAndShowInter(activity, adId, true, callback)
    }

    @JvmStatic
    fun showBackInterstitial(host: Activity, context: Context) {
        // The conditions are checked in order (consent, full-ads mode, the is_load_inter_back
        // switch); if any is false, host finishes at once. On the ad path host must be a
        // BaseActivity, or the cast below throws ClassCastException.
        if (ConsentHelper.getInstance(context).canRequestAds() && Admob.getInstance().isLoadFullAds() && AppUtils.getPrefBoolean(context, "is_load_inter_back", true)) {
            val adId = context.getString(R.string.load_inter_when_back)
            Admob.getInstance().loadAndShowInter(host as BaseActivity<*>, adId, true, FinishAfterAdCallback(host, context))
        } else { host.finish() }
    }

    /**
     * Opens this app's page in the system settings. App-open ads on resume are switched off for the
     * activity first, so coming back does not show one.
     */
    fun openSetting(activity: Activity, context: Context) {
        // AppUtils.isOpenResume chooses the registry that gets the activity class: the app's
        // AppOpenManagerHolder manager when true, the library's AppOpenManager otherwise.
        if (AppUtils.isOpenResume(context)) {
            AppOpenManagerHolder.appManager.disabledActivities.add(activity.javaClass)
        } else {
            com.nlbn.ads.util.AppOpenManager.getInstance().disableAppResumeWithActivity(activity.javaClass)
        }
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // The package URI limits the settings screen to this app's own details page.
        intent.data = android.net.Uri.fromParts("package", context.packageName, null)
        activity.startActivity(intent)
    }
}
