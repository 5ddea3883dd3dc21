/*
 * Each time the observed lifecycle reports ON_START, this shows a loading dialog over the tracked
 * activity and begins loading a new app open ad, unless that activity's class is excluded. The
 * activity callbacks keep currentActivity set to the most recently started or resumed activity, so
 * onStart relies on them having run first.
 */
package com.nlbn.ads.applovin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import listener.AppOpenAdListener;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.firebase.firestore.auth.b_2;

import dialog.LoadingDialog;

import java.util.ArrayList;

public class AppOpenManagerImpl
implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public MaxAppOpenAd appOpenAd;
    public final boolean enabled = true;
    public Activity currentActivity;
    public LoadingDialog loadingDialog = null;
    // Activities on which no app open ad is shown
    public final ArrayList<Class> excludedActivities = new ArrayList<>();

    private AppOpenManagerImpl() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!enabled) return;
        // Classes are matched by name, so a subclass of an excluded activity is still not
        // excluded; an empty list excludes nothing.
        for (Class activityClass : excludedActivities) {
            if (activityClass.getName().equals(currentActivity.getClass().getName())) return;
        }
        // A dialog still showing from an earlier start is dismissed before the field is replaced,
        // leaving one on screen.
        Dialog shownDialog = loadingDialog;
        if (shownDialog != null && shownDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(currentActivity);
        loadingDialog.show();
        // A new ad object replaces the previous one on every start; its listener receives this
        // manager.
        appOpenAd = new MaxAppOpenAd(null, currentActivity);
        appOpenAd.setListener(new AppOpenAdListener(this));
        appOpenAd.setRevenueListener(new b_2(11));
        appOpenAd.loadAd();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not current, until the next
        // start or resume sets it again.
        currentActivity = null;
    }
}
