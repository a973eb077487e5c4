package com.ralsano.estimate;

import android.content.Context;
import android.os.BatteryManager;

/**
 * Estimates the battery time left from the fuel gauge: the charge left over the present current.
 */
public class BatteryEstimator {

    public static BatteryEstimate estimate(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // microampere-hours left and microamperes drawn (negative while discharging)
        int charge = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        int current = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        if (charge <= 0 || current == 0 || current == Integer.MIN_VALUE) {
            return new BatteryEstimate();
        }
        return new BatteryEstimate((int) (charge * 60L / Math.abs((long) current)), level, manager.isCharging());
    }
}
