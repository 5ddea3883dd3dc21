/* Stand-in for the ad library com.nlbn.ads (not served): Adjust revenue logging does nothing. */
package com.nlbn.ads.util;

public class Adjust {
    private static Adjust instance;

    private Adjust() {}

    public static synchronized Adjust getInstance() {
        if (instance == null) instance = new Adjust();
        return instance;
    }

    public void logRevenueWithCustomEvent(String eventToken, double revenue, String event) {}
}
