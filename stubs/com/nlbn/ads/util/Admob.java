/* Stand-in for the ad library com.nlbn.ads (not served): no ad ever loads. Native and
   load-only interstitial requests report failure; every show / splash flow calls the
   callback's onNextAction() so the screen goes on. Callbacks are posted on the main looper,
   as the real library answers asynchronously. */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.banner.BannerPlugin;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.callback.NativeCallback;

public class Admob {
    private static Admob instance;
    private Admob() {}

    public static synchronized Admob getInstance() {
        if (instance == null) instance = new Admob();
        return instance;
    }

    /** "Full ads" mode is off: the app takes its plain, ad-free paths. */
    public boolean isLoadFullAds() { return false; }

    // ---- native ----

    public void loadNativeAd(Context context, String adUnitId, final NativeCallback callback) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() { callback.onAdFailedToLoad(); }
        });
    }

    /** Never reached with a real ad; nothing to bind. */
    public void pushAdsToViewCustom(NativeAd nativeAd, NativeAdView adView) {}

    // ---- banner ----

    /** No banner: the loading shimmer is hidden and the banner container emptied. */
    public void loadBannerPlugin(Activity activity, final ViewGroup bannerContainer,
                                 final ViewGroup shimmer, BannerPlugin.Config config) {
        post(new Runnable() {
            @Override
            public void run() {
                if (shimmer != null) shimmer.setVisibility(View.GONE);
                if (bannerContainer != null) bannerContainer.removeAllViews();
            }
        });
    }

    // ---- interstitial ----

    /** Load-only request: reports a no-fill failure (onInterstitialLoad is never called). */
    public void loadInterAds(Context context, String adUnitId, final AdCallback callback) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() { callback.onAdFailedToLoad(LoadAdError.noFill()); }
        });
    }

    /** There is never an ad to show: the flow goes on through onNextAction(). */
    public void showInterAds(Context context, InterstitialAd interstitialAd, AdCallback callback) {
        next(callback);
    }

    public void loadAndShowInter(Activity activity, String adUnitId, boolean showLoading,
                                 AdCallback callback) {
        next(callback);
    }

    public void loadAndShowInterWithNativeFullScreen(Activity activity, String interAdUnitId,
                                                     String nativeAdUnitId, boolean showLoading,
                                                     AdCallback callback) {
        next(callback);
    }

    // ---- splash ----

    public void loadAndShowOpenSplashWithNativeFullScreen(Activity activity, String openAdUnitId,
                                                          String nativeAdUnitId, int nativeLayout,
                                                          AdCallback callback) {
        next(callback);
    }

    public void loadInterSplashWithNativeFullScreen(Activity activity, String interAdUnitId,
                                                    String nativeAdUnitId, AdCallback callback) {
        next(callback);
    }

    public void loadSplashInterAds2(Activity activity, String adUnitId, long timeoutMillis,
                                    AdCallback callback) {
        next(callback);
    }

    /** A splash ad never waits to be shown on resume: the load call already went on. */
    public void onCheckShowSplashWhenFail(Activity activity, AdCallback callback, int delayMillis) {}

    /** No loading dialog is ever shown. */
    public void dismissLoadingDialog() {}

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void next(final AdCallback callback) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() { callback.onNextAction(); }
        });
    }
}
