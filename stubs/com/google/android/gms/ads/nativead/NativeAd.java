/* Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served): no ad ever loads. */
package com.google.android.gms.ads.nativead;

/** A native ad; none is ever created here. */
public abstract class NativeAd {
}
