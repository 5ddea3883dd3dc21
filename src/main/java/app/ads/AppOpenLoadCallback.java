/*
 * Load callback for an app-open ad. On success it attaches the manager's content callback, sets
 * isShowingAd and shows the ad on the stored activity; on failure it reuses the dismissal handler
 * to reset the manager.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.garravel.gps.trackinglocation.util.AppResumeAdManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Activity activity;
    public final AppResumeAdManager manager;

    public AppOpenLoadCallback(AppResumeAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.d("AppResumeAdManager", loadAdError.getMessage());
        // Running the dismissal handler clears isShowingAd and closes any loading dialog, the same
        // cleanup as after a shown ad.
        manager.contentCallback.onAdDismissedFullScreenContent();
        manager.isLoadingAd = false;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("AppResumeAdManager", "Ad was loaded.");
        manager.isLoadingAd = false;
        // Set before show so the dismissal and show-failure handlers fire for this ad.
        ad.setFullScreenContentCallback(manager.contentCallback);
        manager.isShowingAd = true;
        ad.show(this.activity);
    }
}
