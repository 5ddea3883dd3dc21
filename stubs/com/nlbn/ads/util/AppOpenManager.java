/* Stand-in for the ad library com.nlbn.ads (not served): the app-resume (app open) ad manager.
   No ad ever loads, so nothing is shown on resume; it only records its settings. */
package com.nlbn.ads.util;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

public class AppOpenManager {
    private static AppOpenManager instance;

    private final Set<String> disabledActivities = new HashSet<>();
    private String appResumeAdId;
    private boolean appResumeEnabled;

    private AppOpenManager() {}

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) instance = new AppOpenManager();
        return instance;
    }

    /** Nothing is registered: without ads there is nothing to show when the app comes back. */
    public void init(Application application) {}

    public void setAppResumeAdId(String adId) { appResumeAdId = adId; }

    public void enableAppResume() { appResumeEnabled = true; }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
        if (activityClass != null) disabledActivities.add(activityClass.getName());
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
        if (activityClass != null) disabledActivities.remove(activityClass.getName());
    }
}
