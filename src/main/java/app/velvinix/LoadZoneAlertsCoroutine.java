/*
 * Reads every alert zone through the Room DAO inside a coroutine and returns the DAO's getAll
 * result as the coroutine's value. It is bound to the zone list screen. create and invoke follow
 * the usual suspend-lambda pattern: invoke builds a fresh instance bound to the same activity and
 * runs invokeSuspend directly with the unit value.
 */
package app.velvinix;

import app.core.UnitValue;

import app.immutable.ResultChecks;

import com.garravel.gps.trackinglocation.database.MyDatabase;
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity;

import app.continuation.CoroutineContinuation;

import app.coroutine.SuspendBlock;

import app.internal.NullChecks;

import app.function.BinaryFunction;

import app.dao.ZoneAlertDao;

/** Loads alert zones from Room database. */
public final class LoadZoneAlertsCoroutine extends SuspendBlock implements BinaryFunction {

    public final VelviNixListActivity activity;

    public LoadZoneAlertsCoroutine(
            VelviNixListActivity velviNixListActivity,
            CoroutineContinuation continuation) {
        super(2, continuation);
        activity = velviNixListActivity;
    }

    @Override
    public final CoroutineContinuation create(Object coroutineScope, CoroutineContinuation completion) {
        return new LoadZoneAlertsCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((LoadZoneAlertsCoroutine) create(coroutineScope, (CoroutineContinuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        MyDatabase instance = MyDatabase.Companion.getInstance(activity);
        // A null database gives a null DAO here rather than an exception, so both cases reach the
        // null check below instead of being skipped as in insert and update.
        ZoneAlertDao velviNixDao = instance != null ? instance.zoneAlertDao() : null;
        NullChecks.checkNotNull(velviNixDao);
        return velviNixDao.getAll();
    }
}
