/*
 * Coroutine body that asks the map screen to load friend details for its current list of friend
 * uids. invoke builds a fresh instance bound to the same map through create, runs it once and
 * returns Unit, so each launch starts from new state.
 */
package com.garravel.gps.trackinglocation.ui.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HomeActivityMapFriendsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeActivityMap map;

    public HomeActivityMapFriendsCoroutine(HomeActivityMap map, Continuation continuation) {
        super(2, continuation);
        this.map = map;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeActivityMapFriendsCoroutine(this.map, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        HomeActivityMapFriendsCoroutine coroutine = (HomeActivityMapFriendsCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HomeActivityMap map = this.map;
        map.getInFFriend(map.getListUidFriend());
        return Unit.INSTANCE;
    }
}
