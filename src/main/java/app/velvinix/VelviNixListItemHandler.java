package app.velvinix;

import app.core.UnitValue;

import android.content.Intent;

import com.google.gson.internal.LaunchHelper;
import com.garravel.gps.trackinglocation.database.MyDatabase;
import com.garravel.gps.trackinglocation.model.AlertZoneEntity;
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixCreateActivity;
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity;

import app.coroutines.AppScope;

import java.io.Serializable;

import app.room.DatabaseBase;
import app.room.DeletionAdapter;

import app.internal.NullChecks;

import app.function.UnaryFunction;

import app.dao.ZoneAlertDao;

/** Edits or deletes the selected alert zone. */
public final class VelviNixListItemHandler implements UnaryFunction {

    public final int action;

    public final VelviNixListActivity activity;

    public VelviNixListItemHandler(VelviNixListActivity velviNixListActivity, int action) {
        this.action = action;
        this.activity = velviNixListActivity;
    }

    @Override
    public final Object invoke(Object p) {
        UnitValue unit = UnitValue.INSTANCE;
        final int position = (Integer) p;
        int i;
        switch (this.action) {
            case 0: {
                i = VelviNixListActivity.DEFAULT_POSITION;
                NullChecks.checkParameter(this.activity, "this$0");
                MyDatabase instance = MyDatabase.Companion.getInstance(this.activity);
                if (instance != null) {
                    ZoneAlertDao velviNixDao = instance.pointDao();
                    if (velviNixDao != null) {
                        // The position must be a valid index into zoneList, or get throws.
                        Object[] entities = new AlertZoneEntity[]{(AlertZoneEntity) this.activity.zoneList.get(position)};
                        // Delete the entity inside a database transaction
                        DatabaseBase database = (DatabaseBase) velviNixDao.db;
                        // Room throws if this runs on the main thread, so this handler must be
                        // invoked off it.
                        database.assertNotMainThread();
                        // The delete runs inside a transaction. endTransaction in finally rolls
                        // back unless setTransactionSuccessful was reached.
                        database.beginTransaction();
                        try {
                            ((DeletionAdapter) velviNixDao.deletionAdapter).handleMultiple(entities);
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    }
                }
                // The list is reloaded after the delete, even when the database or the DAO was
                // null.
                LaunchHelper.launch(AppScope.INSTANCE, null, new VelviNixRefreshCoroutine(this.activity, null), 3);
                break;
            }
            default: {
                i = VelviNixListActivity.DEFAULT_POSITION;
                NullChecks.checkParameter(this.activity, "this$0");
                final Intent[] intents = new Intent[]{new Intent(new Intent(this.activity, VelviNixCreateActivity.class))};
                intents[0].putExtra("key_update", true);
                final Intent updateIntent = intents[0];
                final AlertZoneEntity selectedEntity = (AlertZoneEntity) this.activity.zoneList.get(position);
                // The entity travels as a Serializable extra under "zone". key_update set to true
                // selects edit mode.
                updateIntent.putExtra("zone", (Serializable) selectedEntity);
                this.activity.startActivity(updateIntent);
                // Records which row was opened for editing; it is set after startActivity returns.
                this.activity.selectedPosition = position;
                break;
            }
        }
        return unit;
    }
}
