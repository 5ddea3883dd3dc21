/*
 * Keeps app-wide ad state and the routines that load, cache and show interstitial, native and
 * banner ads through the Admob wrapper. All state lives in the companion object. Nullable fields
 * hold preloaded interstitials and native ads: load callbacks fill them, and for the native ads
 * impression callbacks clear them, so a later push or show can reuse a cached ad instead of making
 * a new request. Most routines gate on a remote boolean flag read through MyApp, on network access
 * and on ad consent. When a check fails they empty the target container, or for interstitials go
 * straight on to the next screen. Banners are handed to BannerPlugin with a unit id, a type and a
 * refresh rate taken from remote config.
 */
package com.garravel.gps.trackinglocation.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.extensions.hasNetworkConnection
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

/**
 * Has no instance state; every member sits in the companion object, so callers use it as
 * AdsConfig.member without creating an instance.
 */
class AdsConfig {
    companion object {
        /**
         * Keys passed to loadInterAds, showInterAds and pushNativeAll to choose which remote flag,
         * ad unit and cached field apply. They are matched by string equality, so a key that
         * matches none of them falls through every branch.
         */
        var key_add_friend: String = "key_add_friend"
        var key_inter_intro: String = "key_inter_intro"
        var key_inter_location_near_by: String = "key_inter_location_near_by"
        var key_native_home: String = "key_native_home"
        var key_native_add_friend: String = "key_native_add_friend"
        var key_native_location: String = "key_native_location"
        var key_native_profile: String = "key_native_profile"
        var key_native_address: String = "key_native_address"
        var key_native_notification: String = "key_native_notification"
        var key_native_all: String = "key_native_all"

        /**
         * Preloaded interstitials, each written only by its matching callback below or nulled by
         * loadInterAds when offline. showInterAds never reads these fields itself; it shows
         * whatever ad it is handed.
         */
        var inter_add_friend: InterstitialAd? = null
        var inter_intro: InterstitialAd? = null
        var inter_location_near_by: InterstitialAd? = null

        /**
         * nativeAdHome, nativeAll and nativeAdsLanguageSelect are written by the loaders in this
         * object and nulled on impression, so a non-null value means an ad has loaded but has not
         * yet recorded an impression.
         */
        var nativeAdHome: NativeAd? = null
        var nativeAll: NativeAd? = null
        var nativeAddFriend: NativeAd? = null
        var nativeLocation: NativeAd? = null
        var nativeProfile: NativeAd? = null
        var nativeAddress: NativeAd? = null
        var nativeNotification: NativeAd? = null
        var nativeAdsLanguageSelect: NativeAd? = null

        var isStopHome:Boolean = false
        var isLoadNativeLangSelected:Boolean = false
        var isFirstOpen:Boolean = false
        /**
         * Wall-clock milliseconds of the last close of a location-nearby interstitial. It starts
         * at 0, so checkInterReady returns true until the first such close.
         */
        var timeLast:Long = 0

        /**
         * Returns true only when more than 20 seconds have passed since timeLast. Example: with
         * timeLast = 100000 and now = 115000 the gap is 15000, so the result is false; at now =
         * 120001 the gap is 20001 and the result is true. A gap of exactly 20000 still gives false
         * because the comparison is strict.
         */
        fun checkInterReady(): Boolean {
            val now = System.currentTimeMillis()
            val intervalTime = now - timeLast
            Log.e("TAG", "checkInterReady: "+(now-timeLast) )
            return intervalTime > 20000//20s
        }

        /**
         * Requests a native ad for the language screen only when none is cached, and only stores
         * the result. Unlike most loaders here it checks neither network, consent nor a remote
         * flag first.
         */
        fun loadNativeLanguageSelect(context: Context) {
            if (nativeAdsLanguageSelect == null) {
                Admob.getInstance().loadNativeAd(context,context.getString(R.string.native_language_select),
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            nativeAdsLanguageSelect = nativeAd
                        }

                        // Clearing on impression marks the cached ad as used, so the next call to
                        // loadNativeLanguageSelect passes the null check and fetches a fresh one.
                        override fun onAdImpression() {
                            super.onAdImpression()
                            nativeAdsLanguageSelect = null
                        }

                    })
            }

        }

        /**
         * Shared callbacks that do nothing but store the loaded interstitial into the matching
         * field. The same object is reused for every load of its key, so each finished load
         * overwrites the previous ad, and a null result from the wrapper overwrites it as well.
         */
        var callbackAddFriend: AdCallback = object : AdCallback() {
            override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
                super.onInterstitialLoad(interstitialAd)
                inter_add_friend = interstitialAd
            }
        }

        var callbackIntro: AdCallback = object : AdCallback() {
            override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
                super.onInterstitialLoad(interstitialAd)
                inter_intro = interstitialAd
            }
        }

        var callbackLocationNearby: AdCallback = object : AdCallback() {
            override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
                super.onInterstitialLoad(interstitialAd)
                inter_location_near_by = interstitialAd
            }
        }

        /**
         * Starts an interstitial load for one of three keys. Without consent it returns at once
         * and leaves any cached ad in place. Without network it nulls only that key's cached field
         * and requests nothing. Any other key does nothing in either case.
         */
        fun loadInterAds(context: Context, key: String) {
            if (!ConsentHelper.getInstance(context).canRequestAds()) {
                return
            }
            if (!hasNetworkConnection(context)) {
                if (key == key_add_friend) {
                    inter_add_friend = null
                } else if (key == key_inter_intro) {
                    inter_intro = null
                } else if (key == key_inter_location_near_by) {
                    inter_location_near_by = null
                }
                return
            }
            // Each branch reads its own remote flag, passing true as the last argument, and
            // returns without loading when the flag is false. Otherwise it loads the unit id from
            // string resources into the field its callback targets.
            when (key) {
                key_add_friend -> {
                    //add friend
                    if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_inter_add_friend,true)) {
                        return
                    }
                    Admob.getInstance().loadInterAds(
                        context,
                        context.getString(R.string.inter_add_friend),
                        callbackAddFriend
                    );
                }
                key_inter_intro -> {
                    if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_inter_intro,true)) {
                        return
                    }
                    Admob.getInstance().loadInterAds(
                        context,
                        context.getString(R.string.inter_intro),
                        callbackIntro
                    );
                }
                key_inter_location_near_by -> {
                    if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_inter_location_near_by,true)) {
                        return
                    }
                    Admob.getInstance().loadInterAds(
                        context,
                        context.getString(R.string.inter_location_near_by),
                        callbackLocationNearby
                    );
                }
            }
        }

        /**
         * Shows the given interstitial, then runs the navigation step: start intent if it is
         * non-null, then finish the activity if isFinish is set. When the key's flag is off, or
         * when there is no network or consent, the same step runs at once with no ad, so the
         * caller's screen flow continues on every path. Keys other than the three interstitial
         * keys skip the flag check and go straight to the network and consent test.
         */
        fun showInterAds(
            activity: Activity,
            context: Context,
            intent: Intent?,
            isFinish: Boolean,
            key: String,
            mInterstitialAd: InterstitialAd?
        ) {
            if (key == key_add_friend) {
                //add friend
                if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_inter_add_friend,true)) {
                    if (intent != null) activity.startActivity(intent)
                    if(isFinish){
                        activity.finish()
                    }
                    return
                }

            } else if (key == key_inter_intro) {
                if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_inter_intro,true)) {
                    if (intent != null) activity.startActivity(intent)
                    if(isFinish){
                        activity.finish()
                    }
                    return
                }

            } else if (key == key_inter_location_near_by) {
                if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_inter_location_near_by,true)) {
                    if(intent != null){
                        activity.startActivity(intent)
                    }
                    if(isFinish){
                        activity.finish()
                    }
                    return
                }

            }

            // Runs after the flag check, so a disabled flag navigates even when offline. Either
            // failure leads to the same immediate navigation.
            if (!hasNetworkConnection(activity)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                if (intent != null) activity.startActivity(intent)
                if(isFinish){
                    activity.finish()
                }
                return
            }
            // Navigation waits for onNextAction, so the activity is neither started nor finished
            // until the wrapper signals it. mInterstitialAd may be null, and how that case is
            // handled is left to the wrapper.
            Admob.getInstance().showInterAds(context, mInterstitialAd, object : AdCallback() {
                override fun onNextAction() {
                    super.onNextAction()
                    if (intent != null) {
                        activity.startActivity(intent)
                    }
                    if(isFinish){
                        activity.finish()
                    }
                    // Only add-friend and location-nearby reload after use; intro is not reloaded
                    // here. The reload goes through loadInterAds, so it repeats the consent,
                    // network and flag checks, and it uses activity as the context.
                    if (key == key_add_friend) {
                        loadInterAds(activity, key_add_friend)
                    } else if (key == key_inter_location_near_by) {
                        loadInterAds(activity, key_inter_location_near_by)
                    }
                }

                override fun onAdClosedByUser() {
                    super.onAdClosedByUser()
                    // Only closing a location-nearby ad stamps timeLast. Closing an add-friend or
                    // intro ad leaves the 20-second window measured by checkInterReady unchanged.
                    if (key == key_inter_location_near_by) {
                        timeLast = System.currentTimeMillis()

                    }
                }
            })
        }

        /**
         * admob
         */
        fun loadNative(context: Context, id: String, layout: Int, view: ViewGroup) {
            // Loads a fresh native ad into view on every call, without caching and without a
            // remote flag. The layout resource must inflate to a NativeAdView root for the cast in
            // the callback.
            if (!hasNetworkConnection(context)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                view.removeAllViews()
                return
            }
            // The apply block only scopes the code; each call inside still names view explicitly.
            view.apply {
                try {
                    Admob.getInstance()
                        .loadNativeAd(context, id, object : NativeCallback() {
                            override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                                val adView: NativeAdView =
                                    LayoutInflater.from(context).inflate(layout, null) as NativeAdView
                                // Clearing before adding keeps exactly one ad view in the
                                // container, even if it already held an earlier ad.
                                view.removeAllViews()
                                view.addView(adView)
                                Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                            }

                            override fun onAdFailedToLoad() {
                                view.removeAllViews()
                            }
                        })
                } catch (e: Exception) {
                    // A failure while starting the request leaves the container empty, the same
                    // result as an asynchronous load failure.
                    view.removeAllViews()
                }
            }

        }

        //Admob native Home
        fun loadNativeHome(
            context: Context,
        ) {
            // A cached home ad makes this a no-op, so nativeAdHome is replaced only after the
            // impression callback has nulled it.
            if (nativeAdHome != null) {
                return
            }
            // The remote flag is checked before network and consent, and a false flag stops the
            // preload without touching any view.
            if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_native_home, true)) {
                return
            }
            val adId = context.getString(R.string.native_home);
            if (!hasNetworkConnection(context)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                return
            }
            // Exceptions from starting the load are swallowed, leaving nativeAdHome null so a
            // later call can try again.
            try {
                Admob.getInstance().loadNativeAd(
                    context,
                    adId,
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            nativeAdHome = nativeAd
                        }

                        // After the cached home ad records an impression, the field is cleared and
                        // a new load starts immediately, so a fresh ad is waiting for the next
                        // pushNativeHome. Each reload re-checks the flag, network and consent, so
                        // the chain stops once any of them fails.
                        override fun onAdImpression() {
                            super.onAdImpression()
                            nativeAdHome = null
                            loadNativeHome(context)
                        }
                    })
            } catch (e: Exception) {
            }
        }

        /**
         * Fills view with the home native ad using the small-media layout. It uses the cached
         * nativeAdHome when present, and otherwise a direct load whose ad is shown but not stored.
         * The flag, network and consent checks come first, so a cached ad is not shown when any of
         * them fails.
         */
        fun pushNativeHome(
            context: Context,
            view: ViewGroup?,
        ) {
            if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_native_home, true)) {
                view?.removeAllViews()
                return
            }
            val adId = context.getString(R.string.native_home);
            if (!hasNetworkConnection(context)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                view?.removeAllViews()
                return
            }
            // Pushing does not clear the cache. nativeAdHome stays set until the impression
            // callback registered in loadNativeHome nulls it and starts the reload.
            if (nativeAdHome != null) {
                val adView: NativeAdView = LayoutInflater.from(context)
                    .inflate(R.layout.ads_native_small_media, null) as NativeAdView
                view?.removeAllViews()
                view?.addView(adView)
                nativeAdHome?.let {
                    Admob.getInstance().pushAdsToViewCustom(it, adView)
                }
                return
            }
            try {
                Admob.getInstance()
                    .loadNativeAd(context, adId, object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            val adView: NativeAdView = LayoutInflater.from(context)
                                .inflate(R.layout.ads_native_small_media, null) as NativeAdView
                            view?.removeAllViews()
                            view?.addView(adView)
                            nativeAd?.let {
                                Admob.getInstance().pushAdsToViewCustom(it, adView)
                            }
                        }

                        override fun onAdFailedToLoad() {
                            super.onAdFailedToLoad()
                            view?.removeAllViews()
                        }
                    })
            } catch (e: Exception) {
                view?.removeAllViews()
            }
        }


        /**
         * Preloads the one native ad shared by every pushNativeAll key. Unlike loadNativeHome it
         * reads no remote flag and does not reload after an impression, so a new ad is fetched
         * only when this is called again after the field has been cleared.
         */
        fun loadNativeAll(context: Context) {
            if (nativeAll != null) {
                return
            }
            val adId = context.getString(R.string.native_all);
            if (!hasNetworkConnection(context)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                return
            }
            try {
                Admob.getInstance().loadNativeAd(
                    context,
                    adId,
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            nativeAll = nativeAd
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            nativeAll = null
                        }
                    })
            } catch (e: Exception) {
            }
        }

        /**
         * Shows a native ad for one of five screen keys in view, using the caller's layout, which
         * needs a NativeAdView root. Each key has its own remote flag, but all five use the
         * native_all unit and the same nativeAll cache. An ad preloaded once can therefore appear
         * on whichever of these screens pushes first.
         */
        fun pushNativeAll(
            context: Context,
            key: String,
            layout: Int,
            view: ViewGroup?,
        ) {
            var adId = "";
            if (key == key_native_add_friend) {
                if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_native_add_friend, true)) {
                    view?.removeAllViews()
                    return
                }
                adId = context.getString(R.string.native_all);
            } else if (key == key_native_location) {
                if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_native_location, true)) {
                    view?.removeAllViews()
                    return
                }
                adId = context.getString(R.string.native_all);
            } else if (key == key_native_profile) {
                if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_native_profile, true)) {
                    view?.removeAllViews()
                    return
                }
                adId = context.getString(R.string.native_all);
            } else if (key == key_native_address) {
                if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_native_address, true)) {
                    view?.removeAllViews()
                    return
                }
                adId = context.getString(R.string.native_all);
            } else if (key == key_native_notification) {
                if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_native_notification, true)) {
                    view?.removeAllViews()
                    return
                }
                adId = context.getString(R.string.native_all);
            }

            if (!hasNetworkConnection(context)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                view?.removeAllViews()
                return
            }
            // A cached ad is shown without starting a request and is not cleared here; the
            // impression callback from loadNativeAll does that.
            if (nativeAll != null) {
                val adView: NativeAdView = LayoutInflater.from(context)
                    .inflate(layout, null) as NativeAdView
                view?.removeAllViews()
                view?.addView(adView)
                nativeAll?.let {
                    Admob.getInstance().pushAdsToViewCustom(it,  adView)
                }
                return
            }

            // While a direct load is pending, a shimmer layout fills the container. The ad
            // replaces it on success, and it is removed on failure or if starting the request
            // throws.
            val shimmer =
                LayoutInflater.from(context).inflate(R.layout.ads_shimmer_native_small_media, null) as ShimmerFrameLayout
            view?.removeAllViews()
            view?.addView(shimmer)
            try {

                Admob.getInstance()
                    .loadNativeAd(context, adId, object : NativeCallback() {
                        // The ad from this direct load is shown but not stored in nativeAll, so
                        // the next push on another screen requests again unless loadNativeAll has
                        // filled the cache.
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            val adView: NativeAdView = LayoutInflater.from(context)
                                .inflate(layout, null) as NativeAdView
                            view?.removeAllViews()
                            view?.addView(adView)
                            nativeAd?.let {
                                Admob.getInstance().pushAdsToViewCustom(it, adView)
                            }
                        }

                        override fun onAdFailedToLoad() {
                            super.onAdFailedToLoad()
                            view?.removeAllViews()
                        }
                    })
            } catch (e: Exception) {
                view?.removeAllViews()
            }

        }

        /**
         * Loads an adaptive banner from the banner unit into view through BannerPlugin, passing
         * shimmer along to the plugin. A false flag, missing network or missing consent leaves
         * view empty and skips the plugin.
         */
        fun  loadBanner(context: Context, activity: Activity, view: ViewGroup, shimmer: ViewGroup) {
            if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_banner, true)) {
                view?.removeAllViews()
                return
            }
            if (!hasNetworkConnection(context)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                view?.removeAllViews()
                return
            }

            var config =  BannerPlugin.Config().apply {
                defaultAdUnitId = context.getString(R.string.banner);
                defaultBannerType = BannerPlugin.BannerType.Adaptive
                // The refresh rate comes from the key_timeReload remote value, with 999 as the
                // fallback argument. toInt() keeps only the low 32 bits, so a Long above
                // Int.MAX_VALUE wraps; for example, 4294967297 becomes 1.
                defaultRefreshRateSec = MyApp.getConfigLongWithKey(context, MyApp.key_timeReload, 999L).toInt()
            }

            Admob.getInstance().loadBannerPlugin(activity, view, shimmer, config)
        }


        /**
         * Same gating as loadBanner, but it uses the banner_collapse unit with a collapsible
         * bottom banner.
         */
        fun  loadBannerCollapse(context: Context, activity: Activity, view: ViewGroup, shimmer: ViewGroup) {
            if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_banner_collapse, true)) {
                view?.removeAllViews()
                return
            }
            if (!hasNetworkConnection(context)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                view?.removeAllViews()
                return
            }

            var config =  BannerPlugin.Config().apply {
                defaultAdUnitId = context.getString(R.string.banner_collapse);
                defaultBannerType = BannerPlugin.BannerType.CollapsibleBottom
                defaultRefreshRateSec = MyApp.getConfigLongWithKey(context, MyApp.key_timeReload, 999L).toInt()
                // The collapsible fetch interval is set equal to the refresh rate, so both follow
                // the same key_timeReload period.
                defaultCBFetchIntervalSec = defaultRefreshRateSec
            }

            Admob.getInstance().loadBannerPlugin(activity, view, shimmer, config)
        }

        /**
         * Its flag read passes false rather than true as the last argument, unlike every other
         * flag check in this object. Otherwise it matches loadBanner but uses the banner_splash
         * unit.
         */
        fun  loadBannerSplash(context: Context, activity: Activity, view: ViewGroup, shimmer: ViewGroup) {
            if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_banner_splash, false)) {
                view?.removeAllViews()
                return
            }
            if (!hasNetworkConnection(context)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                view?.removeAllViews()
                return
            }

            var config =  BannerPlugin.Config().apply {
                defaultAdUnitId = context.getString(R.string.banner_splash);
                defaultBannerType = BannerPlugin.BannerType.Adaptive
                defaultRefreshRateSec = MyApp.getConfigLongWithKey(context, MyApp.key_timeReload, 999L).toInt()
            }

            Admob.getInstance().loadBannerPlugin(activity, view, shimmer, config)
        }

        /**
         * Uses the banner_splash unit but with its own remote flag, so this screen and the splash
         * screen share one ad unit yet can be switched on and off separately.
         */
        fun  loadBannerGuideFirst(context: Context, activity: Activity, view: ViewGroup, shimmer: ViewGroup) {
            if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_banner_guide_first, true)) {
                view?.removeAllViews()
                return
            }
            if (!hasNetworkConnection(context)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                view?.removeAllViews()
                return
            }

            var config =  BannerPlugin.Config().apply {
                defaultAdUnitId = context.getString(R.string.banner_splash);
                defaultBannerType = BannerPlugin.BannerType.Adaptive
                defaultRefreshRateSec = MyApp.getConfigLongWithKey(context, MyApp.key_timeReload, 999L).toInt()
            }

            Admob.getInstance().loadBannerPlugin(activity, view, shimmer, config)
        }

        /**
         * Mirrors loadBannerCollapse with its own flag. Both use the banner_collapse unit, a
         * collapsible bottom banner and a fetch interval equal to the refresh rate.
         */
        fun  loadBannerCollapseGuideInApp(context: Context, activity: Activity, view: ViewGroup, shimmer: ViewGroup) {
            if (!MyApp.getConfigBooleanWithKey(context, MyApp.key_is_load_banner_collapse_guide_in_app, true)) {
                view?.removeAllViews()
                return
            }
            if (!hasNetworkConnection(context)
                || !ConsentHelper.getInstance(context).canRequestAds()
            ) {
                view?.removeAllViews()
                return
            }

            var config =  BannerPlugin.Config().apply {
                defaultAdUnitId = context.getString(R.string.banner_collapse);
                defaultBannerType = BannerPlugin.BannerType.CollapsibleBottom
                defaultRefreshRateSec = MyApp.getConfigLongWithKey(context, MyApp.key_timeReload, 999L).toInt()
                defaultCBFetchIntervalSec = defaultRefreshRateSec
            }

            Admob.getInstance().loadBannerPlugin(activity, view, shimmer, config)
        }

    }
}
