/* Stand-in for the ad library com.nlbn.ads (not served): the library's Application base class.
   The app overrides these hooks to hand the library its settings (ad ids, Adjust tokens, test
   devices); without the library nothing reads them, so the defaults here are plain values. */
package com.nlbn.ads.util;

import android.app.Application;
import android.content.Intent;

import java.util.List;

public abstract class AdsApplication extends Application {

    public String getKeyRemoteIntervalShowInterstitial() { return ""; }

    public boolean enableAdsResume() { return false; }

    public String getResumeAdId() { return ""; }

    public int getVersionCode() { return 0; }

    public boolean buildDebug() { return false; }

    public String getAdjustToken() { return ""; }

    public boolean enableAdjustTracking() { return false; }

    public List<String> getListTestDeviceId() { return null; }

    public void logRevenueAdjustWithCustomEvent(double revenue, String event) {}

    public Intent getIntentOpenNotification() { return null; }
}
