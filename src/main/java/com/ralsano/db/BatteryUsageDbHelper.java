/*
 * Opens the battery statistics SQLite database and delegates table creation, upgrades and
 * downgrades to the two table classes, always usage table first, then level table.
 */
package com.ralsano.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库管理类
 */
public class BatteryUsageDbHelper extends SQLiteOpenHelper {

    private final static String DB_NAME = "batteryUsageStatistics.db";

    /**
     * Raising this runs onUpgrade on existing databases; lowering it runs onDowngrade.
     */
    private final static int DB_VERSION = 5;

    public BatteryUsageDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist.
        BatteryUsageTable.create(db);
        BatteryLevelTable.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BatteryUsageTable.upgrade(db, oldVersion, newVersion);
        BatteryLevelTable.upgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BatteryUsageTable.downgrade(db, oldVersion, newVersion);
        BatteryLevelTable.downgrade(db, oldVersion, newVersion);
    }
}
