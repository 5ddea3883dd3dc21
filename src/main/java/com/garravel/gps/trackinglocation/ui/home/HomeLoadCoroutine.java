/*
 * Coroutine body that shows the home native ad and then loads the full set of native ads on the
 * HomeActivity. invoke creates a new instance for the same activity, runs it once without
 * suspending, and returns Unit.
 */
package com.garravel.gps.trackinglocation.ui.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HomeLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeActivity activity;

    public HomeLoadCoroutine(HomeActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        HomeLoadCoroutine coroutine = (HomeLoadCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HomeActivity homeActivity = this.activity;
        // This coroutine shows first and loads second; HomeNativeAdCoroutine makes the same two
        // calls in the reverse order.
        homeActivity.showNativeHome();
        homeActivity.loadNativeALL();
        return Unit.INSTANCE;
    }
}
