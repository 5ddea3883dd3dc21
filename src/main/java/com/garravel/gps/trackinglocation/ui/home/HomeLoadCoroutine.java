package com.garravel.gps.trackinglocation.ui.home;

/**
 * Shows the home native ad and then loads, with no suspension point in the body.
 */
public final class HomeLoadCoroutine extends M4.i_2 implements R4.c_2 {

    public final HomeActivity activity;

    public HomeLoadCoroutine(HomeActivity activity, K4.g_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final K4.g_2 create(Object value, K4.g_2 continuation) {
        return new HomeLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        HomeLoadCoroutine coroutine = (HomeLoadCoroutine) create(scope, (K4.g_2) continuation);
        G4.p_2 unit = G4.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HomeActivity homeActivity = this.activity;
        // The order is the reverse of HomeNativeAdCoroutine, which loads before it shows.
        homeActivity.showNativeHome();
        homeActivity.loadNativeALL();
        return G4.p_2.a;
    }
}
