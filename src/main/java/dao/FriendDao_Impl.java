/*
 * Stores and reads FriendUser rows, each an int id and a nullable uuid, through one RoomDatabase
 * that every method shares. The constructor builds three statement adapters once, and insert,
 * delete and update each hand their whole vararg array to one adapter between beginTransaction and
 * endTransaction. setTransactionSuccessful is reached only after the adapter returns. getAll runs
 * a plain SELECT through a pooled query and builds a new FriendUser from each cursor row.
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

import com.garravel.gps.trackinglocation.model.FriendUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of FriendDao over the `FriendUser` table. Each insert, delete or
 * update call writes all passed objects in one transaction, so a failure on any one of them rolls
 * back the whole call.
 */
public final class FriendDao_Impl implements FriendDao {
  /**
   * Every adapter and query in this class runs against this database, and it also owns the
   * transactions that the write methods open and end.
   */
  private final RoomDatabase __db;

  /**
   * insert(Object[]) binds and executes this statement once per element, so an array of three
   * friends runs three INSERTs.
   */
  private final EntityInsertionAdapter<FriendUser> __insertionAdapterOfFriendUser;

  /**
   * Matches by id alone, so the uuid of a passed FriendUser has no say in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<FriendUser> __deletionAdapterOfFriendUser;

  private final EntityDeletionOrUpdateAdapter<FriendUser> __updateAdapterOfFriendUser;

  public FriendDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendUser = new EntityInsertionAdapter<FriendUser>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the key for an unsaved FriendUser.
        // OR REPLACE overwrites the row with the same id, as the DAO declares.
        return "INSERT OR REPLACE INTO `FriendUser` (`id`,`uuid`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FriendUser value) {
        // With the nullif in the SQL, an id of 0 adds a row under a generated key, while an id of
        // 7 replaces whatever row 7 held.
        statement.bindLong(1, value.getId());
        // A null uuid is stored as SQL NULL, and getAll turns it back into a null field.
        if (value.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUuid());
        }
      }
    };
    this.__deletionAdapterOfFriendUser = new EntityDeletionOrUpdateAdapter<FriendUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FriendUser` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FriendUser value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFriendUser = new EntityDeletionOrUpdateAdapter<FriendUser>(__db) {
      @Override
      public String createQuery() {
        // The same id is bound in the SET and the WHERE parts, so the key never changes. An object
        // whose id has no row updates nothing and raises no error.
        return "UPDATE OR ABORT `FriendUser` SET `id` = ?,`uuid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FriendUser value) {
        // Bind indexes follow the SQL text: 1 is the new id, 2 the uuid and 3 the id in the WHERE
        // clause.
        statement.bindLong(1, value.getId());
        if (value.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUuid());
        }
        statement.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insert(final FriendUser... model) {
    // Fails fast when called inside a suspending Room transaction, because this is a blocking
    // call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty model array writes nothing, but the transaction still begins and commits.
      __insertionAdapterOfFriendUser.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so no exception leaves the database inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FriendUser... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows it removed, and this void method drops that count.
      __deletionAdapterOfFriendUser.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FriendUser... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the same FriendUser appears twice in model, the second pass just rewrites the row with
      // the same values.
      __updateAdapterOfFriendUser.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FriendUser> getAll() {
    // There is no ORDER BY, so callers must not rely on the order of the list. An empty table
    // gives an empty list, never null.
    final String _sql = "SELECT * FROM FriendUser";
    // No arguments are bound, so the pooled query runs as acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false reads through the live cursor rather than a copied one, and null means the query has
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name, so the loop does not depend on the order SELECT *
      // returns the columns in. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      // Presized to the row count, so the list never grows while rows are added.
      final List<FriendUser> _result = new ArrayList<FriendUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FriendUser _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item = new FriendUser(_tmpId,_tmpUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even when reading throws. _statement
      // must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room reads this list of type converter classes. It is empty because id and uuid map straight
   * onto SQLite types.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
