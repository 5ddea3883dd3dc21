/*
 * Implements AlertHistoryDao with fixed SQL over one table. Insert and delete run inside a
 * transaction, and both reads go through query. query maps each cursor row to an entity, then
 * closes the cursor and releases the statement. Booleans are stored as 1 or 0 and read back as
 * true when non-zero.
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

import com.garravel.gps.trackinglocation.model.AlertHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of AlertHistoryDao over the `AlertHistoryEntity` table (the zone
 * alerts raised for friends). isTmp is not stored and reads back as false.
 */
public final class AlertHistoryDao_Impl implements AlertHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlertHistoryEntity> __insertionAdapterOfAlertHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<AlertHistoryEntity> __deletionAdapterOfAlertHistoryEntity;

  public AlertHistoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlertHistoryEntity = new EntityInsertionAdapter<AlertHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid. An id of 0
        // inserts as the next key, while id 7 inserts as 7 and aborts if 7 already exists.
        return "INSERT OR ABORT INTO `AlertHistoryEntity` (`id`,`zoneId`,`zoneName`,`uid`,`userName`,`onEnter`,`onLeave`,`status`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AlertHistoryEntity value) {
        // Bind indexes follow the column list in createQuery. Reordering one without the other
        // writes values into the wrong columns.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getZoneId());
        bindText(statement, 3, value.getZoneName());
        bindText(statement, 4, value.getUid());
        bindText(statement, 5, value.getUserName());
        statement.bindLong(6, value.getOnEnter() ? 1 : 0);
        statement.bindLong(7, value.getOnLeave() ? 1 : 0);
        statement.bindLong(8, value.getStatus());
        statement.bindLong(9, value.getTime());
      }
    };
    this.__deletionAdapterOfAlertHistoryEntity = new EntityDeletionOrUpdateAdapter<AlertHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row; the entity's other fields are ignored.
        return "DELETE FROM `AlertHistoryEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AlertHistoryEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Null strings become SQL NULL, since bindString rejects null.
   */
  private static void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final AlertHistoryEntity... history) {
    __db.assertNotSuspendingTransaction();
    // All entities of one call share this transaction. If any insert aborts, endTransaction runs
    // without success and none of them are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlertHistoryEntity.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AlertHistoryEntity... history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities whose id matches no row delete nothing and raise no error.
      __deletionAdapterOfAlertHistoryEntity.handleMultiple(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AlertHistoryEntity> getAll() {
    // There are no arguments to bind, and an empty table gives an empty list.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM AlertHistoryEntity", 0));
  }

  @Override
  public AlertHistoryEntity getZoneHistory(final int zoneId, final String uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM AlertHistoryEntity WHERE zoneId = ? AND uid = ? ORDER BY time DESC, id DESC LIMIT 1", 2);
    _statement.bindLong(1, zoneId);
    // uid is bound with bindString, so it must not be null.
    _statement.bindString(2, uid);
    final List<AlertHistoryEntity> _rows = query(_statement);
    // LIMIT 1 leaves at most one row. Ties on time go to the higher id, so rows at time 1000 with
    // ids 3 and 5 give id 5.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  private List<AlertHistoryEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so a missing column throws before any row is read.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _zoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _zoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
      final int _uid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _userName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _onEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "onEnter");
      final int _onLeave = CursorUtil.getColumnIndexOrThrow(_cursor, "onLeave");
      final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _time = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized from the cursor's row count to avoid resizing.
      final List<AlertHistoryEntity> _result = new ArrayList<AlertHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new AlertHistoryEntity(_cursor.getInt(_id), _cursor.getInt(_zoneId),
            _cursor.isNull(_zoneName) ? null : _cursor.getString(_zoneName),
            _cursor.isNull(_uid) ? null : _cursor.getString(_uid),
            _cursor.isNull(_userName) ? null : _cursor.getString(_userName),
            _cursor.getInt(_onEnter) != 0, _cursor.getInt(_onLeave) != 0,
            _cursor.getInt(_status), _cursor.getLong(_time), false));
      }
      return _result;
    } finally {
      // Runs on success and on exception alike. The statement goes back to Room's pool and must
      // not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
