/*
 * Native ad callback that keeps one of two LanguageHelper slots filled. A loaded ad is stored in
 * the slot. Its impression empties the slot and, if a preference flag, a network check and a
 * consent check all pass, requests a replacement with a fresh callback for the same slot. A click
 * runs the loader function stored for that slot. Each replacement callback repeats the cycle, so a
 * new ad is requested after every impression while the checks pass.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;
import com.nlbn.ads.util.Admob;
import com.nlbn.ads.util.ConsentHelper;

import com.garravel.gps.trackinglocation.util.DeviceUtils;
import com.garravel.gps.trackinglocation.R;
import kotlin.jvm.functions.Function0;
import ads.nativebinding.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 serves the splash slot in LanguageHelper and any other value the language slot; an impression
 * triggers a reload into the same slot.
 */
public final class NativeAdReloadCallback extends NativeCallback {
    /**
     * 0 selects the splash slot; any other value selects the language slot, and reloads from that
     * branch always pass 1.
     */
    public final int kind;
    public final Context context;

    public NativeAdReloadCallback(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // com.nlbn.ads.callback.NativeCallback
    public void onNativeAdLoaded(NativeAd nativeAd) {
        switch (this.kind) {
            case 0:
                LanguageHelper.nativeAdSplash = nativeAd;
                return;
            default:
                LanguageHelper.nativeAdLanguage = nativeAd;
                return;
        }
    }

    @Override // com.nlbn.ads.callback.NativeCallback
    public void onAdImpression() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                super.onAdImpression();
                // The slot is cleared before the null check, so the check does not return early
                // here and control reaches the preference test.
                LanguageHelper.nativeAdSplash = null;
                Intrinsics.checkNotNullParameter(context, "context");
                if (LanguageHelper.nativeAdSplash != null) {
                    return;
                }
                // The preference defaults to true, so reloading happens unless the flag has been
                // stored as false.
                if (AppUtils.getPrefBoolean(context, "is_load_native_home", true)) {
                    // This string resource is the id passed to loadNativeAd.
                    String string = context.getString(R.string.native_resume);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Both the network and the consent check must pass before any request goes out.
                    if (DeviceUtils.isNetworkConnected(context)) {
                        ConsentHelper consentHelper = ConsentHelper.getInstance(context);
                        if (consentHelper.canRequestAds()) {
                            try {
                                // The new callback uses kind 0, so when this ad loads it lands in
                                // the splash slot again and its impression restarts the cycle.
                                Admob.getInstance().loadNativeAd(context, string, new NativeAdReloadCallback(context, 0));
                                return;
                            } catch (Exception unused) {
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onAdImpression();
                // Same cycle for the language slot, gated by a separate preference key and string
                // resource.
                LanguageHelper.nativeAdLanguage = null;
                Intrinsics.checkNotNullParameter(context, "context");
                if (LanguageHelper.nativeAdLanguage != null) {
                    return;
                }
                if (AppUtils.getPrefBoolean(context, "is_load_native_home_2", true)) {
                    String string2 = context.getString(R.string.native_resume2);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    if (DeviceUtils.isNetworkConnected(context)) {
                        ConsentHelper consentHelper2 = ConsentHelper.getInstance(context);
                        if (consentHelper2.canRequestAds()) {
                            try {
                                // Passing 1 keeps the replacement in the language slot.
                                Admob.getInstance().loadNativeAd(context, string2, new NativeAdReloadCallback(context, 1));
                                return;
                            } catch (Exception unused2) {
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // com.nlbn.ads.callback.NativeCallback
    public void onAdClick() {
        // A click runs the slot's loader function only when one has been stored; otherwise it just
        // calls super.
        switch (this.kind) {
            case 0:
                super.onAdClick();
                Function0 adCallbackAction = LanguageHelper.nativeAdSplashLoader;
                if (adCallbackAction != null) {
                    adCallbackAction.invoke();
                    return;
                }
                return;
            default:
                super.onAdClick();
                Function0 adCallbackAction2 = LanguageHelper.nativeAdLanguageLoader;
                if (adCallbackAction2 != null) {
                    adCallbackAction2.invoke();
                    return;
                }
                return;
        }
    }
}
