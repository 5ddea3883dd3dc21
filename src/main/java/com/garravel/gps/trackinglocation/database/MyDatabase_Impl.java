/*
 * Room's concrete database. createOpenHelper builds the SQLite helper whose callback creates,
 * drops and opens the four tables, and the invalidation tracker watches those same tables. Each
 * DAO getter builds its implementation on first call. TABLES is the one list shared by dropping,
 * clearing and change tracking, so a new table must be added there as well as in createAllTables.
 */
package com.garravel.gps.trackinglocation.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import dao.AlertHistoryDao;
import dao.AlertHistoryDao_Impl;
import dao.FriendDao;
import dao.FriendDao_Impl;
import dao.MySaveAddressDao;
import dao.MySaveAddressDao_Impl;
import dao.ZoneAlertDao;
import dao.ZoneAlertDao_Impl;

/**
 * The implementation of MyDatabase that Room.databaseBuilder finds by name: the schema (version 1)
 * of the tables the DAO implementations use, and one DAO of each kind.
 */
public final class MyDatabase_Impl extends MyDatabase {
  /**
   * The order matches creation order, and dropAllTables, clearAllTables and the invalidation
   * tracker all walk this array.
   */
  private static final String[] TABLES = {"FriendUser", "tbl_my_address", "AlertZoneEntity", "AlertHistoryEntity"};

  private volatile FriendDao _friendDao;

  private volatile AlertHistoryDao _alertHistoryDao;

  private volatile ZoneAlertDao _zoneAlertDao;

  private volatile MySaveAddressDao _mySaveAddressDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version checked on open, and the two strings after the delegate are passed
    // as the identity and legacy hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a file that already has some of the tables.
        // AlertZoneEntity takes its id from the inserted row, while the other three tables declare
        // AUTOINCREMENT ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FriendUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_my_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `pic` BLOB, `address` TEXT, `latitude` REAL, `longitude` REAL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlertZoneEntity` (`id` INTEGER NOT NULL, `zoneName` TEXT, `latitude` REAL, `longitude` REAL, `address` TEXT, `onEnter` INTEGER NOT NULL, `onLeave` INTEGER NOT NULL, `status` INTEGER NOT NULL, `radius` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlertHistoryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zoneId` INTEGER NOT NULL, `zoneName` TEXT, `uid` TEXT, `userName` TEXT, `onEnter` INTEGER NOT NULL, `onLeave` INTEGER NOT NULL, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF EXISTS lets the loop pass over tables that were never created.
        for (final String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection in Room's base field and starts change tracking on it, both
        // on every open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Every schema passes validation, so an existing file with different columns opens without
        // error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "trackinglocation-1", "trackinglocation-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and only TABLES is tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. The deletes run in one transaction, so either all four tables are
    // emptied or, on failure, none are.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (final String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public FriendDao friendDao() {
    // Double-checked locking: the volatile field lets later calls return without taking the lock,
    // and the second check stops two threads from both creating a FriendDao_Impl.
    if (_friendDao == null) {
      synchronized (this) {
        if (_friendDao == null) {
          _friendDao = new FriendDao_Impl(this);
        }
      }
    }
    return _friendDao;
  }

  @Override
  public AlertHistoryDao historyDao() {
    // Same lazy pattern, so each DAO exists once per database instance.
    if (_alertHistoryDao == null) {
      synchronized (this) {
        if (_alertHistoryDao == null) {
          _alertHistoryDao = new AlertHistoryDao_Impl(this);
        }
      }
    }
    return _alertHistoryDao;
  }

  @Override
  public ZoneAlertDao zoneAlertDao() {
    if (_zoneAlertDao == null) {
      synchronized (this) {
        if (_zoneAlertDao == null) {
          _zoneAlertDao = new ZoneAlertDao_Impl(this);
        }
      }
    }
    return _zoneAlertDao;
  }

  @Override
  public MySaveAddressDao saveAddressDao() {
    if (_mySaveAddressDao == null) {
      synchronized (this) {
        if (_mySaveAddressDao == null) {
          _mySaveAddressDao = new MySaveAddressDao_Impl(this);
        }
      }
    }
    return _mySaveAddressDao;
  }
}
