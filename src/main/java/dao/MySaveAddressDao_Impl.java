/*
 * Saves, rewrites, removes and lists saved places, each with an id, a title, a picture as bytes,
 * an address text and optional latitude and longitude. The constructor builds one insertion
 * adapter and two id-keyed adapters over the shared RoomDatabase. The write methods wrap each
 * adapter call in begin, mark-successful and end. getAll reads tbl_my_address through a pooled
 * query and rebuilds each MySaveAddress, turning NULL columns back into null fields so that what
 * bind wrote reads back unchanged.
 */
package dao;

import com.garravel.gps.trackinglocation.database.MySaveAddress;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of MySaveAddressDao over the `tbl_my_address` table. Each insert, delete
 * or update call is one transaction, so one failing element undoes the rest of that call.
 */
public final class MySaveAddressDao_Impl implements MySaveAddressDao {
  /**
   * All three adapters and getAll share this database, and each write method opens and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Bound indexes run 1 to 6 in the order of the INSERT column list: id, title, pic, address,
   * latitude, longitude.
   */
  private final EntityInsertionAdapter<MySaveAddress> __insertionAdapterOfMySaveAddress;

  private final EntityDeletionOrUpdateAdapter<MySaveAddress> __deletionAdapterOfMySaveAddress;

  private final EntityDeletionOrUpdateAdapter<MySaveAddress> __updateAdapterOfMySaveAddress;

  public MySaveAddressDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMySaveAddress = new EntityInsertionAdapter<MySaveAddress>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL so that SQLite assigns a fresh key. OR REPLACE overwrites the
        // saved address with the same id, as the DAO declares.
        return "INSERT OR REPLACE INTO `tbl_my_address` (`id`,`title`,`pic`,`address`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MySaveAddress value) {
        // Because of nullif, an address built with id 0 gets a new key, while id 12 replaces saved
        // row 12 whole, picture included.
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        // pic is a byte array bound as a BLOB, and a null picture stores NULL rather than an empty
        // blob.
        if (value.getPic() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, value.getPic());
        }
        if (value.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAddress());
        }
        // Latitude and longitude are boxed. The null check binds a missing coordinate as NULL
        // instead of unboxing it into a NullPointerException, and keeps it distinct from 0.0.
        if (value.getLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, value.getLongitude());
        }
      }
    };
    this.__deletionAdapterOfMySaveAddress = new EntityDeletionOrUpdateAdapter<MySaveAddress>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed object are ignored. An id with
        // no row deletes nothing.
        return "DELETE FROM `tbl_my_address` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MySaveAddress value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMySaveAddress = new EntityDeletionOrUpdateAdapter<MySaveAddress>(__db) {
      @Override
      public String createQuery() {
        // Parameter 7 repeats the id for the WHERE clause, so each row is found and kept under its
        // own key. The bind indexes below must follow the column order in this string.
        return "UPDATE OR ABORT `tbl_my_address` SET `id` = ?,`title` = ?,`pic` = ?,`address` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MySaveAddress value) {
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        // Update writes every column, so passing a null pic clears the stored picture; a caller
        // cannot leave one column untouched by leaving it null.
        if (value.getPic() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, value.getPic());
        }
        if (value.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAddress());
        }
        if (value.getLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, value.getLongitude());
        }
        statement.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(final MySaveAddress... model) {
    __db.assertNotSuspendingTransaction();
    // endTransaction sits in finally and always runs, so an exception never leaves the database
    // inside an open transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMySaveAddress.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MySaveAddress... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handleMultiple is not returned, so callers cannot tell
      // whether any id matched.
      __deletionAdapterOfMySaveAddress.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MySaveAddress... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are updated in array order, so if one address appears twice, the values of the
      // later copy end up in the row.
      __updateAdapterOfMySaveAddress.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MySaveAddress> getAll() {
    final String _sql = "SELECT * FROM tbl_my_address";
    // acquire takes a query object from Room's shared pool, and the release in finally hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread until the cursor is ready. false asks for no copied cursor, and
    // null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once before the loop, and every row reuses it.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // The list is presized to the row count. Rows come back in no declared order, and an empty
      // table yields an empty list.
      final List<MySaveAddress> _result = new ArrayList<MySaveAddress>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MySaveAddress _item;
        final int _tmpId;
        // id is read with getInt to match the int that the constructor call below receives.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // A NULL pic stays null instead of becoming an empty array, so no picture and zero bytes
        // remain distinct.
        final byte[] _tmpPic;
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmpPic = null;
        } else {
          _tmpPic = _cursor.getBlob(_cursorIndexOfPic);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        // NULL columns become null fields rather than 0.0, matching the binding above. A saved
        // address without coordinates therefore reads back without them.
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        // Arguments follow the order id, title, pic, address, latitude, longitude, the same order
        // the insert binds them.
        _item = new MySaveAddress(_tmpId,_tmpTitle,_tmpPic,_tmpAddress,_tmpLatitude,_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even if a lookup throws, for example when
      // getColumnIndexOrThrow finds a column missing.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every field maps directly to a SQLite type, with pic
   * stored as a blob.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
