package com.ralsano.estimate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;

import com.ralsano.db.BatteryLevelTable;
import com.ralsano.db.BatteryUsageDbHelper;
import com.ralsano.db.BatteryUsageTable;

/**
 * Estimates the battery time left from the level history: the time per level dropped over the
 * past discharge runs and the present one, times the level left. Without history yet, from the
 * fuel gauge: the charge left over the present current.
 */
public class BatteryEstimator {

    public static BatteryEstimate estimate(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The level in percent, which the estimate multiplies by.
        int level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // Opens a helper per call and closes the database once both queries are read.
        SQLiteDatabase db = new BatteryUsageDbHelper(context).getReadableDatabase();
        long[] total = BatteryUsageTable.total(db);
        long[] run = BatteryLevelTable.dischargeRun(db);
        db.close();
        // The present run counts up to its last stored reading, not up to now.
        long millis = total[0] + (run == null ? 0 : run[2] - run[0]);
        long dropped = total[1] + (run == null ? 0 : run[1] - run[3]);
        // Divides only when some drop was seen. A run whose level rose can make the sum zero or
        // negative, and then the fuel gauge is used.
        if (dropped > 0) {
            // Minutes: 7,200,000 ms over 20 levels at level 50 gives 7,200,000 * 50 / 20 / 60,000
            // = 300.
            return new BatteryEstimate((int) (millis * level / dropped / 60000), level, manager.isCharging());
        }
        // microampere-hours left and microamperes drawn (negative while discharging)
        int charge = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        int current = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        // MIN_VALUE or zero marks a property the device does not report.
        if (charge <= 0 || current == 0 || current == Integer.MIN_VALUE) {
            return new BatteryEstimate();
        }
        // Minutes: 3,000,000 µAh over 500,000 µA gives 3,000,000 * 60 / 500,000 = 360. The
        // absolute value makes this work for charging and discharging alike.
        return new BatteryEstimate((int) (charge * 60L / Math.abs((long) current)), level, manager.isCharging());
    }
}
