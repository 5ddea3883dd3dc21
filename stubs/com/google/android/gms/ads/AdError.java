/* Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served): no ad ever loads. */
package com.google.android.gms.ads;

/** An ad error; the app only reads its message. */
public class AdError {
    private final String message;

    /**
     * Code and domain are dropped here; the SDK's AdError keeps them for getCode and getDomain.
     */
    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
