/* Stand-in for the ad library com.nlbn.ads (not served): no ad ever loads. Native ad callbacks;
   the stand-in Admob only ever calls onAdFailedToLoad(). */
package com.nlbn.ads.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeCallback {
    public NativeCallback() {}

    public void onNativeAdLoaded(NativeAd nativeAd) {}

    public void onAdFailedToLoad() {}

    public void onAdClick() {}

    public void onAdImpression() {}
}
