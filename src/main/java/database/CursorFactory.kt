/*
 * Builds SQLite cursors as a function value: each call first lets the SupportQuery bind its
 * arguments through a QueryWrapper around the query, then creates an SQLiteCursor over that same
 * query.
 */
package database

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import sqlprogram.QueryWrapper

import sqlquery.SupportQuery

public class CursorFactory: (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor {
    private val listener: SupportQuery

    constructor(listener: SupportQuery) {
        this.listener = listener
    }

    override fun invoke(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTableName: String?,
        query: SQLiteQuery?
    ): Cursor {
        // A null query throws NullPointerException here, before any cursor is made.
        listener.bindTo(QueryWrapper(query!!))
        return SQLiteCursor(masterQuery, editTableName, query)
    }
}
