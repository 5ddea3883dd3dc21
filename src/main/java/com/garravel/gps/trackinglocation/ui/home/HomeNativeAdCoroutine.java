package com.garravel.gps.trackinglocation.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garravel.gps.trackinglocation.R;

// Loads the native ads, then shows either the collapsible or the default banner
public final class HomeNativeAdCoroutine extends M4.i_2 implements R4.c_2 {

    public final HomeActivity activity;

    public HomeNativeAdCoroutine(HomeActivity activity, K4.g_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final K4.g_2 create(Object value, K4.g_2 continuation) {
        return new HomeNativeAdCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs its body at once. The
        // body's return value is dropped, and unit is returned instead.
        HomeNativeAdCoroutine coroutine = (HomeNativeAdCoroutine) create(scope, (K4.g_2) continuation);
        G4.p_2 unit = G4.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HomeActivity homeActivity = this.activity;
        // Loads before showing. HomeLoadCoroutine makes the same two calls in the opposite order.
        homeActivity.loadNativeALL();
        homeActivity.showNativeHome();
        // Both branches pass the same banner frame and topView container. The switch only chooses
        // between a and b.
        if (E3.c_2.e(homeActivity, "switch_bannerCollapse_bannerDefault_home_map", false)) {
            FrameLayout frameLayout = HomeActivity.access$getBinding(homeActivity).banner;
            View topView = homeActivity.findViewById(R.id.topView);
            Q3.g_2.a(homeActivity, homeActivity, frameLayout, (ViewGroup) topView);
            return G4.p_2.a;
        }
        FrameLayout frameLayout2 = HomeActivity.access$getBinding(homeActivity).banner;
        View topView2 = homeActivity.findViewById(R.id.topView);
        Q3.g_2.b(homeActivity, homeActivity, frameLayout2, (ViewGroup) topView2);
        return G4.p_2.a;
    }
}
