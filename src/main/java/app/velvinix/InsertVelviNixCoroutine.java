/*
 * Runs as a two-argument suspend lambda that writes one alert zone into the Room database and then
 * reports back to the create screen. The create-screen click listener launches it on the IO
 * dispatcher. For each continuation, create copies the captured activity and entity into a fresh
 * instance, and invoke builds that copy and runs invokeSuspend at once. When the body finishes
 * without an exception, a refresh runnable with action 0 is posted to the UI thread. That includes
 * the case where a null database or DAO skips the insert. Any exception posts an error runnable
 * with action 0 instead.
 */
package app.velvinix;

import kotlin.Unit;

import kotlin.ResultKt;

import com.garravel.gps.trackinglocation.database.MyDatabase;
import com.garravel.gps.trackinglocation.model.AlertZoneEntity;
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixCreateActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import dao.ZoneAlertDao;

/** Inserts an alert zone. */
public final class InsertVelviNixCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VelviNixCreateActivity activity;

    public final AlertZoneEntity entity;

    public InsertVelviNixCoroutine(
            VelviNixCreateActivity velviNixCreateActivity,
            AlertZoneEntity alertZoneEntity,
            Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        activity = velviNixCreateActivity;
        entity = alertZoneEntity;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new InsertVelviNixCoroutine(activity, entity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InsertVelviNixCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VelviNixCreateActivity velviNixCreateActivity = activity;
        ResultKt.throwOnFailure(obj);
        try {
            MyDatabase instance = MyDatabase.Companion.getInstance(velviNixCreateActivity);
            if (instance != null) {
                ZoneAlertDao velviNixDao = instance.zoneAlertDao();
                if (velviNixDao != null) {
                    velviNixDao.insert(entity);
                }
            }
            // runOnUiThread is needed because this body runs on an IO thread, while the runnable
            // touches the activity.
            velviNixCreateActivity.runOnUiThread(new VelviNixRefreshRunnable(velviNixCreateActivity, 0));
        } catch (Exception exception) {
            velviNixCreateActivity.runOnUiThread(new VelviNixErrorRunnable(velviNixCreateActivity, exception, 0));
        }
        return Unit.INSTANCE;
    }
}
