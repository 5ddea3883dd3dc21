/*
 * Runs once per launch on the HomeActivity: invoke makes a fresh copy bound to the same activity,
 * runs invokeSuspend with Unit and returns Unit, without ever suspending. After the native-ad
 * calls, a stored boolean preference picks which AdDisplayHelper banner call fills the activity's
 * banner frame. Both calls use the topView container found by id.
 */
package com.garravel.gps.trackinglocation.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garravel.gps.trackinglocation.R;

import ads.nativebinding.AppUtils;
import app.ads.AdDisplayHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Loads the native ads, then shows either the collapsible or the default banner
public final class HomeNativeAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeActivity activity;

    public HomeNativeAdCoroutine(HomeActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeNativeAdCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        HomeNativeAdCoroutine coroutine = (HomeNativeAdCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // loadNativeALL runs before showNativeHome, the opposite order from HomeLoadCoroutine.
        HomeActivity homeActivity = this.activity;
        homeActivity.loadNativeALL();
        homeActivity.showNativeHome();
        // Both branches pass the same banner frame and topView container. The switch only chooses
        // between showBanner and showBannerWithDefaults.
        if (AppUtils.getPrefBoolean(homeActivity, "switch_bannerCollapse_bannerDefault_home_map", false)) {
            FrameLayout frameLayout = homeActivity.getBinding().banner;
            // findViewById returns a View, so the cast to ViewGroup throws if R.id.topView is not
            // a ViewGroup. If the view is missing, null passes the cast and is handed on to
            // AdDisplayHelper.
            View topView = homeActivity.findViewById(R.id.topView);
            AdDisplayHelper.INSTANCE.showBanner(homeActivity, homeActivity, frameLayout, (ViewGroup) topView);
            return Unit.INSTANCE;
        }
        FrameLayout frameLayout = homeActivity.getBinding().banner;
        View topView = homeActivity.findViewById(R.id.topView);
        AdDisplayHelper.INSTANCE.showBannerWithDefaults(homeActivity, homeActivity, frameLayout, (ViewGroup) topView);
        return Unit.INSTANCE;
    }
}
