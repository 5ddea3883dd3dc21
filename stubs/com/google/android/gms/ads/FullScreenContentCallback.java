/* Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served): no ad ever loads. */
package com.google.android.gms.ads;

/** Callbacks of a full-screen ad; never called here since no ad is ever shown. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
