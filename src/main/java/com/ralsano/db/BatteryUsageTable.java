/*
 * Stores one row per finished discharge run, with its start and end times and levels, and sums the
 * rows for BatteryEstimator. BatteryLevelTable inserts a run when the charger is plugged in after
 * unplugged readings. Any schema version change in either direction drops the table and recreates
 * it empty.
 */
package com.ralsano.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Past discharge runs, from unplugging to plugging in: how long the battery took to drop how far.
 */
public class BatteryUsageTable {

    static final String TABLE = "battery_usage";

    public static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " start_time INTEGER NOT NULL, start_level INTEGER NOT NULL,"
                + " end_time INTEGER NOT NULL, end_level INTEGER NOT NULL)");
    }

    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        create(db);
    }

    public static void downgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgrade(db, oldVersion, newVersion);
    }

    public static void insert(SQLiteDatabase db, long startTime, long startLevel, long endTime, long endLevel) {
        ContentValues values = new ContentValues();
        values.put("start_time", startTime);
        values.put("start_level", startLevel);
        values.put("end_time", endTime);
        values.put("end_level", endLevel);
        db.insert(TABLE, null, values);
    }

    /** {milliseconds, levels dropped} over all past runs. */
    public static long[] total(SQLiteDatabase db) {
        // Time and level drop are summed separately, and IFNULL turns SUM's NULL on an empty table
        // into 0, so the first result is {0, 0}. Example: runs of 3,600,000 ms over 10 levels and
        // 1,800,000 ms over 5 levels give {5400000, 15}.
        try (Cursor c = db.rawQuery("SELECT IFNULL(SUM(end_time - start_time), 0), IFNULL(SUM(start_level - end_level), 0) FROM " + TABLE, null)) {
            c.moveToFirst();
            return new long[]{c.getLong(0), c.getLong(1)};
        }
    }
}
