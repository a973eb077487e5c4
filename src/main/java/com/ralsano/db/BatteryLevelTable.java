package com.ralsano.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The battery level history: a row each time the level or the plugged state changes.
 */
public class BatteryLevelTable {

    /**
     * Only the db package touches the table by name.
     */
    static final String TABLE = "battery_level";

    public static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " time INTEGER NOT NULL, level INTEGER NOT NULL, plugged INTEGER NOT NULL)");
    }

    /**
     * Any version change drops the history, so all readings are lost.
     */
    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        create(db);
    }

    public static void downgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgrade(db, oldVersion, newVersion);
    }

    /**
     * Adds a reading unless it repeats the last one. Plugging in after a discharge ends that
     * discharge run, which is kept in BatteryUsageTable.
     */
    public static void record(SQLiteDatabase db, long time, int level, boolean plugged) {
        try (Cursor last = db.rawQuery("SELECT level, plugged FROM " + TABLE + " ORDER BY _id DESC LIMIT 1", null)) {
            if (last.moveToFirst()) {
                boolean wasPlugged = last.getInt(1) != 0;
                // A reading with the same level and plugged state as the last row adds nothing.
                // This keeps frequent battery broadcasts from filling the table.
                if (last.getInt(0) == level && wasPlugged == plugged) {
                    return;
                }
                // The run must be read before the new plugged row goes in. Otherwise that row
                // becomes the latest plugged one and the run comes out empty. The last row is
                // unplugged here, so the run holds at least that row and is never null.
                if (plugged && !wasPlugged) {
                    long[] run = dischargeRun(db);
                    BatteryUsageTable.insert(db, run[0], run[1], run[2], run[3]);
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("level", level);
        values.put("plugged", plugged ? 1 : 0);
        db.insert(TABLE, null, values);
    }

    /**
     * The readings since the charger was last unplugged, as {start time, start level, end time,
     * end level}; null while plugged or without readings.
     */
    public static long[] dischargeRun(SQLiteDatabase db) {
        // With no plugged row yet, the bound is 0 and every row counts, since AUTOINCREMENT ids
        // start at 1. Rows 1 plugged, 2 unplugged at 90, 3 unplugged at 85 give {time2, 90, time3,
        // 85}.
        try (Cursor c = db.rawQuery("SELECT MIN(_id), MAX(_id) FROM " + TABLE + " WHERE plugged = 0 AND _id > "
                + "(SELECT IFNULL(MAX(_id), 0) FROM " + TABLE + " WHERE plugged = 1)", null)) {
            // MIN and MAX always return one row. They are null when no unplugged row follows the
            // last plugged one.
            if (!c.moveToFirst() || c.isNull(0)) {
                return null;
            }
            long[] first = reading(db, c.getLong(0));
            long[] last = reading(db, c.getLong(1));
            return new long[]{first[0], first[1], last[0], last[1]};
        }
    }

    /**
     * Expects the row to exist. Ids come from the same table in dischargeRun.
     */
    private static long[] reading(SQLiteDatabase db, long id) {
        try (Cursor c = db.rawQuery("SELECT time, level FROM " + TABLE + " WHERE _id = ?", new String[]{String.valueOf(id)})) {
            c.moveToFirst();
            return new long[]{c.getLong(0), c.getLong(1)};
        }
    }
}
