/*
 * Immutable battery-time estimate that travels in a Bundle, with minutes split into hours and
 * leftover minutes; an invalid instance holds -1 in every number field.
 */
package com.ralsano.estimate;

import android.os.Bundle;

public final class BatteryEstimate {
    public final int minutes;
    public final int level;
    public final boolean charging;
    public final boolean valid;
    public final int remainingHours;
    public final int remainingMinutes;

    public BatteryEstimate(int minutes, int level, boolean charging) {
        this.minutes = minutes;
        this.level = level;
        this.charging = charging;
        this.valid = true;
        // For example 135 minutes gives 2 hours and 15 minutes; zero or negative minutes give 0
        // hours, so remainingMinutes equals minutes, and -5 stays -5.
        this.remainingHours = this.minutes > 0 ? (int) Math.floor(this.minutes / 60.0) : 0;
        this.remainingMinutes = this.minutes - this.remainingHours * 60;
    }

    /**
     * Marks an unknown estimate; every numeric field is -1 and valid is false.
     */
    public BatteryEstimate() {
        this.minutes = -1;
        this.level = -1;
        this.charging = false;
        this.valid = false;
        this.remainingHours = -1;
        this.remainingMinutes = -1;
    }

    public static BatteryEstimate fromBundle(Bundle bundle) {
        BatteryEstimate result;
        // Missing keys read as false or 0, so a bundle without isValid yields the invalid
        // estimate.
        boolean charging = bundle.getBoolean("charging");
        boolean isValid = bundle.getBoolean("isValid");
        int level = bundle.getInt("level", 0);
        int minutes = bundle.getInt("minutes", 0);
        // Hours and leftover minutes are not read back; the constructor derives them again from
        // minutes.
        if (isValid) {
            result = new BatteryEstimate(minutes, level, charging);
        } else {
            result = new BatteryEstimate();
        }
        return result;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("charging", this.charging);
        bundle.putBoolean("isValid", this.valid);
        bundle.putInt("level", this.level);
        bundle.putInt("minutes", this.minutes);
        // Derived fields are written for other bundle readers; fromBundle ignores them.
        bundle.putInt("remainingHours", this.remainingHours);
        bundle.putInt("remainingMinutes", this.remainingMinutes);
        return bundle;
    }
}
