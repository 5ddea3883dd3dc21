/*
 * Persists alert zones, each with a name, coordinates, an address, enter and leave flags, a status
 * and a radius. Insert and update share bindZone, which fills parameters 1 to 9 in column order,
 * and update then adds the id again at 10 for its WHERE clause. Each write method runs its whole
 * array in one transaction on the shared RoomDatabase, and the id-based delete runs one DELETE per
 * id. getAll maps each row back, turning stored 0 and 1 into the two booleans.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garravel.gps.trackinglocation.model.AlertZoneEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of ZoneAlertDao over the `AlertZoneEntity` table (the zones of the
 * zone alerts). Each write call is one transaction.
 */
public final class ZoneAlertDao_Impl implements ZoneAlertDao {
  private final RoomDatabase __db;

  /**
   * Its SQL uses nullif, so a zone with id 0 gets a new key and any other id replaces that row.
   */
  private final EntityInsertionAdapter<AlertZoneEntity> __insertionAdapterOfAlertZoneEntity;

  private final EntityDeletionOrUpdateAdapter<AlertZoneEntity> __deletionAdapterOfAlertZoneEntity;

  private final EntityDeletionOrUpdateAdapter<AlertZoneEntity> __updateAdapterOfAlertZoneEntity;

  public ZoneAlertDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlertZoneEntity = new EntityInsertionAdapter<AlertZoneEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AlertZoneEntity` (`id`,`zoneName`,`latitude`,`longitude`,`address`,`onEnter`,`onLeave`,`status`,`radius`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AlertZoneEntity value) {
        bindZone(statement, value);
      }
    };
    this.__deletionAdapterOfAlertZoneEntity = new EntityDeletionOrUpdateAdapter<AlertZoneEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AlertZoneEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AlertZoneEntity value) {
        // Only the id is bound, so the other fields of the passed zone do not affect which row
        // goes.
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAlertZoneEntity = new EntityDeletionOrUpdateAdapter<AlertZoneEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AlertZoneEntity` SET `id` = ?,`zoneName` = ?,`latitude` = ?,`longitude` = ?,`address` = ?,`onEnter` = ?,`onLeave` = ?,`status` = ?,`radius` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AlertZoneEntity value) {
        // bindZone fills indexes 1 to 9 from the zone, then 10 repeats the id for WHERE. A zone
        // with id 5 therefore rewrites row 5 only and keeps its key.
        bindZone(statement, value);
        statement.bindLong(10, value.getId());
      }
    };
  }

  /**
   * Insert and update both call this, so both SQL strings must keep these nine columns first and
   * in this order. Adding a column means changing both strings and the index 10 in update.
   */
  private static void bindZone(final SupportSQLiteStatement statement, final AlertZoneEntity value) {
    statement.bindLong(1, value.getId());
    if (value.getZoneName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getZoneName());
    }
    // The coordinates are boxed, so null is bound as NULL and comes back from getAll as null
    // rather than 0.0.
    if (value.getLatitude() == null) {
      statement.bindNull(3);
    } else {
      statement.bindDouble(3, value.getLatitude());
    }
    if (value.getLongitude() == null) {
      statement.bindNull(4);
    } else {
      statement.bindDouble(4, value.getLongitude());
    }
    if (value.getAddress() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getAddress());
    }
    // SQLite has no boolean type, so true is stored as 1 and false as 0, and getAll reads any
    // non-zero value as true.
    statement.bindLong(6, value.getOnEnter() ? 1 : 0);
    statement.bindLong(7, value.getOnLeave() ? 1 : 0);
    // status and radius are written as plain integers, with no range check here.
    statement.bindLong(8, value.getStatus());
    statement.bindLong(9, value.getRadius());
  }

  @Override
  public void insert(final AlertZoneEntity... zone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty zone array commits an empty transaction and changes nothing.
      __insertionAdapterOfAlertZoneEntity.insert(zone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AlertZoneEntity... zone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAlertZoneEntity.handleMultiple(zone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AlertZoneEntity... zone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlertZoneEntity.handleMultiple(zone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int... zoneId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each id gets its own DELETE inside the one transaction. For ids {3, 9} with only row 3
      // present, row 3 is removed and 9 has no effect. An empty array deletes nothing.
      for (final int id : zoneId) {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM `AlertZoneEntity` WHERE `id` = ?");
        _stmt.bindLong(1, id);
        _stmt.executeUpdateDelete();
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AlertZoneEntity> getAll() {
    // No parameters are bound, and the release in finally returns the query to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AlertZoneEntity", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is found before any row is read, so a table lacking one of these names
      // throws here.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _zoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
      final int _latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _onEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "onEnter");
      final int _onLeave = CursorUtil.getColumnIndexOrThrow(_cursor, "onLeave");
      final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _radius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final List<AlertZoneEntity> _result = new ArrayList<AlertZoneEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Nullable text and coordinate columns map NULL to null. onEnter and onLeave use != 0, so
        // a stored 2 would also read as true. status and radius come back as int.
        _result.add(new AlertZoneEntity(_cursor.getInt(_id),
            _cursor.isNull(_zoneName) ? null : _cursor.getString(_zoneName),
            _cursor.isNull(_latitude) ? null : _cursor.getDouble(_latitude),
            _cursor.isNull(_longitude) ? null : _cursor.getDouble(_longitude),
            _cursor.isNull(_address) ? null : _cursor.getString(_address),
            _cursor.getInt(_onEnter) != 0, _cursor.getInt(_onLeave) != 0,
            _cursor.getInt(_status), _cursor.getInt(_radius)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
