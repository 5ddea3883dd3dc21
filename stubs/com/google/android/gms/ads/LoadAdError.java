/* Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served): no ad ever loads. */
package com.google.android.gms.ads;

/** The error every load in this stand-in reports. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The "no fill" error the stand-ins report for every request. */
    public static LoadAdError noFill() {
        // noFill exists only here; in the SDK, load errors are built by the SDK itself.
        return new LoadAdError(3 /* no fill */, "No ad: ads are stubbed out in this build",
                "com.google.android.gms.ads");
    }
}
