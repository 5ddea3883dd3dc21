/*
 * Full-screen callback for an app-open ad that writes back into a shared AppResumeAdManager. On
 * dismissal or on a failure to show, it clears isShowingAd and dismisses the manager's loading
 * dialog; on display it only logs. AppOpenLoadCallback installs it on a loaded ad and also calls
 * its dismissal handler directly when a load fails.
 */
package app.ads;

import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.garravel.gps.trackinglocation.util.AppResumeAdManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppResumeAdManager manager;

    public AppOpenContentCallback(AppResumeAdManager manager) {
        this.manager = manager;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        Log.d("AppResumeAdManager", "Ad dismissed fullscreen content.");
        manager.isShowingAd = false;
        Dialog dialog = manager.loadingDialog;
        if (dialog != null) {
            // Any exception from dismiss is printed and swallowed, so the flag reset above stays
            // in effect and the callback returns normally.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.d("AppResumeAdManager", adError.getMessage());
        manager.isShowingAd = false;
        Dialog dialog = manager.loadingDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        Log.d("AppResumeAdManager", "Ad showed fullscreen content.");
    }
}
