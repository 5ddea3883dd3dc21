/* Stand-in for the ad library com.nlbn.ads (not served): consent (UMP) is never requested.
   Ads can't be requested (canRequestAds() == false), and obtainConsentAndShow() just runs its
   callback on the main looper so the screen goes on. */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentHelper {
    private static ConsentHelper instance;

    private ConsentHelper() {}

    public static synchronized ConsentHelper getInstance(Context context) {
        if (instance == null) instance = new ConsentHelper();
        return instance;
    }

    public boolean canRequestAds() { return false; }

    public boolean canLoadAndShowAds() { return false; }

    public void reset() {}

    /** No form to show: the callback runs once, posted on the main looper. */
    public void obtainConsentAndShow(Activity activity, Runnable onDone) {
        if (onDone != null) new Handler(Looper.getMainLooper()).post(onDone);
    }
}
