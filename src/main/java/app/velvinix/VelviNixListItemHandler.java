/*
 * Acts on one row of the zone list: the callback receives the row position as an Integer, and the
 * action code picks what happens. Action 0 deletes that zone through the Room DAO and then
 * launches a coroutine that refreshes the list. Any other action opens the create screen in edit
 * mode with the zone attached. Both paths read the zone from the activity's zoneList by position,
 * so the position must be a valid index into that list.
 */
package app.velvinix;

import kotlin.Unit;

import android.content.Intent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.garravel.gps.trackinglocation.database.MyDatabase;
import com.garravel.gps.trackinglocation.model.AlertZoneEntity;
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixCreateActivity;
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity;

import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;



import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import dao.ZoneAlertDao;

/** Edits or deletes the selected alert zone. */
public final class VelviNixListItemHandler implements Function1 {

    public final int action;

    public final VelviNixListActivity activity;

    public VelviNixListItemHandler(VelviNixListActivity velviNixListActivity, int action) {
        this.action = action;
        this.activity = velviNixListActivity;
    }

    @Override
    public final Object invoke(Object p) {
        Unit unit = Unit.INSTANCE;
        // The argument must be a non-null Integer; anything else fails here with a cast or
        // unboxing exception.
        final int position = (Integer) p;
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                MyDatabase instance = MyDatabase.Companion.getInstance(this.activity);
                if (instance != null) {
                    ZoneAlertDao velviNixDao = instance.zoneAlertDao();
                    if (velviNixDao != null) {
                        // The DAO's delete takes an array, so the single zone is wrapped in a
                        // one-element array.
                        AlertZoneEntity[] entities = new AlertZoneEntity[]{this.activity.zoneList.get(position)};
                        // The DAO's delete runs in its own transaction.
                        velviNixDao.delete(entities);
                    }
                }
                // The refresh is launched even when a null database or DAO meant nothing was
                // deleted.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new VelviNixRefreshCoroutine(this.activity).invoke(scope, continuation));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                final Intent updateIntent = new Intent(this.activity, VelviNixCreateActivity.class);
                // A true key_update plus the zone under the "zone" extra tells the create screen
                // to edit instead of create.
                updateIntent.putExtra("key_update", true);
                final AlertZoneEntity selectedEntity = this.activity.zoneList.get(position);
                updateIntent.putExtra("zone", selectedEntity);
                this.activity.startActivity(updateIntent);
                // Stores the index of the row being edited on the list activity.
                this.activity.selectedPosition = position;
                break;
            }
        }
        return unit;
    }
}
