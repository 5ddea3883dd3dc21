package com.garravel.gps.trackinglocation.ui.home;

/**
 * Passes the map's friend uid list to getInFFriend. The body runs straight through without
 * suspending.
 */
public final class HomeActivityMapFriendsCoroutine extends M4.i_2 implements R4.c_2 {

    public final HomeActivityMap map;

    public HomeActivityMapFriendsCoroutine(HomeActivityMap map, K4.g_2 continuation) {
        super(2, continuation);
        this.map = map;
    }

    @Override
    public final K4.g_2 create(Object value, K4.g_2 continuation) {
        return new HomeActivityMapFriendsCoroutine(this.map, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        HomeActivityMapFriendsCoroutine coroutine = (HomeActivityMapFriendsCoroutine) create(scope, (K4.g_2) continuation);
        G4.p_2 unit = G4.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HomeActivityMap map = this.map;
        // The uid list is read when the body runs, not when the coroutine is created.
        map.getInFFriend(map.getListUidFriend());
        return G4.p_2.a;
    }
}
