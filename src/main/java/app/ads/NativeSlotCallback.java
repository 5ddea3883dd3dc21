/*
 * Native ad callback for two LanguageHelper slots, with no reloading. A loaded ad is cached in its
 * slot, an impression empties the slot, and a click runs the slot's stored loader function if one
 * is present.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 drives the intro slot in LanguageHelper; any other value drives the result slot.
 */
public final class NativeSlotCallback extends NativeCallback {
    /**
     * Only 0 is distinguished; every other value behaves as the result slot.
     */
    public final int kind;

    public NativeSlotCallback(int i) {
        this.kind = i;
    }

    @Override // com.nlbn.ads.callback.NativeCallback
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Caches the loaded ad in the LanguageHelper slot chosen by kind.
        switch (this.kind) {
            case 0:
                LanguageHelper.nativeAdIntro = nativeAd;
                return;
            default:
                LanguageHelper.nativeAdResult = nativeAd;
                return;
        }
    }

    @Override // com.nlbn.ads.callback.NativeCallback
    public void onAdImpression() {
        // The slot is cleared after super runs and stays null until another load fills it; no new
        // request is made here.
        switch (this.kind) {
            case 0:
                super.onAdImpression();
                LanguageHelper.nativeAdIntro = null;
                return;
            default:
                super.onAdImpression();
                LanguageHelper.nativeAdResult = null;
                return;
        }
    }

    @Override // com.nlbn.ads.callback.NativeCallback
    public void onAdClick() {
        // A missing loader function makes the click do nothing beyond the super call.
        switch (this.kind) {
            case 0:
                super.onAdClick();
                Function0 adCallbackAction = LanguageHelper.nativeAdIntroLoader;
                if (adCallbackAction != null) {
                    adCallbackAction.invoke();
                    return;
                }
                return;
            default:
                super.onAdClick();
                Function0 adCallbackAction2 = LanguageHelper.nativeAdResultLoader;
                if (adCallbackAction2 != null) {
                    adCallbackAction2.invoke();
                    return;
                }
                return;
        }
    }
}
