package com.garravel.gps.trackinglocation.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.AlertHistoryDao
import dao.FriendDao
import dao.MySaveAddressDao
import dao.ZoneAlertDao

/**
 * MyDatabase_Impl implements this class and its DAO accessors; Room.databaseBuilder finds it by name.
 */
abstract class MyDatabase : RoomDatabase() {
    abstract fun friendDao(): FriendDao
    abstract fun historyDao(): AlertHistoryDao
    abstract fun zoneAlertDao(): ZoneAlertDao
    abstract fun saveAddressDao(): MySaveAddressDao

    companion object {
        /**
         * Volatile so an instance set on one thread is seen by others; JvmField exposes a plain
         * static field.
         */
        @JvmField
        @Volatile
        var instance: MyDatabase? = null

        /**
         * The one database of the app, built on first use. The screens read it on the main thread.
         */
        @JvmStatic
        fun getInstance(context: Context): MyDatabase? {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, MyDatabase::class.java, "my_database")
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
