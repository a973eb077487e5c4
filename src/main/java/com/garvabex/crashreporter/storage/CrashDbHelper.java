/*
 * Opens crash_info.db at schema version 2 and creates the crash_info table when the database is
 * first made.
 */
package com.garvabex.crashreporter.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CrashDbHelper extends SQLiteOpenHelper {

    private static int version = 2;
    private static final String DB_NAME = "crash_info.db";

    public CrashDbHelper(Context context) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CrashTable.createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it, so every stored crash record is lost.
        db.execSQL(CrashTable.dropTableSql);
        db.execSQL(CrashTable.createTableSql);
    }

}
