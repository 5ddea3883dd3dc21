package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.garravel.gps.trackinglocation.util.AppResumeAdManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the app-open ad as soon as it loads, on the activity given at construction.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Activity activity;
    public final AppResumeAdManager manager;

    public AppOpenLoadCallback(AppResumeAdManager appOpenManager2, Activity activity) {
        this.manager = appOpenManager2;
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.d("AppResumeAdManager", loadAdError.getMessage());
        AppResumeAdManager appOpenManager2 = this.manager;
        // A failed load runs the same dismissal handler as a shown ad.
        appOpenManager2.contentCallback.onAdDismissedFullScreenContent();
        appOpenManager2.isLoadingAd = false;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("AppResumeAdManager", "Ad was loaded.");
        AppResumeAdManager appOpenManager2 = this.manager;
        // isLoadingAd is cleared on both outcomes; isShowingAd is set before show, so it already
        // holds while show runs.
        appOpenManager2.isLoadingAd = false;
        ad.setFullScreenContentCallback(appOpenManager2.contentCallback);
        appOpenManager2.isShowingAd = true;
        ad.show(this.activity);
    }
}
