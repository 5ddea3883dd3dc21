package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.garravel.gps.trackinglocation.util.AppOpenManager2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the app-open ad as soon as it loads, on the activity given at construction.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Activity activity;
    public final AppOpenManager2 manager;

    public AppOpenLoadCallback(AppOpenManager2 appOpenManager2, Activity activity) {
        this.manager = appOpenManager2;
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.d("AppOpenManager2", loadAdError.getMessage());
        AppOpenManager2 appOpenManager2 = this.manager;
        // A failed load runs the same dismissal handler as a shown ad.
        appOpenManager2.lifecycleHelper.onAdDismissedFullScreenContent();
        appOpenManager2.isLoadingAd = false;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("AppOpenManager2", "Ad was loaded.");
        AppOpenManager2 appOpenManager2 = this.manager;
        // isLoadingAd is cleared on both outcomes; isShowingAd is set before show, so it already
        // holds while show runs.
        appOpenManager2.isLoadingAd = false;
        ad.setFullScreenContentCallback(appOpenManager2.lifecycleHelper);
        appOpenManager2.isShowingAd = true;
        ad.show(this.activity);
    }
}
