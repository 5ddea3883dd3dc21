/* Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served): no ad ever loads. */
package com.google.android.gms.ads;

/** An ad request; carries nothing. */
public class AdRequest {
    protected AdRequest() {}

    public static class Builder {
        public Builder() {}

        /**
         * Always an empty request; the SDK's builder can also carry keywords and extras.
         */
        public AdRequest build() { return new AdRequest(); }
    }
}
