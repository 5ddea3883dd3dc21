/* Stand-in for the ad library com.nlbn.ads (not served): no ad ever loads. Callbacks of
   interstitial / splash flows; the stand-in Admob calls onNextAction() when a flow ends,
   onAdFailedToLoad(...) when a load-only request fails. */
package com.nlbn.ads.callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdCallback {
    public AdCallback() {}

    public void onNextAction() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdFailedToShow(AdError adError) {}

    public void onInterstitialLoad(InterstitialAd interstitialAd) {}

    public void onAdClosedByUser() {}
}
