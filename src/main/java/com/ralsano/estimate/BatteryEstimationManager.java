/*
 * Static entry point returning the battery estimate that BatteryEstimator computes for a context.
 */
package com.ralsano.estimate;

import android.content.Context;

public class BatteryEstimationManager {

    static final String TAG = "BatteryEstimationMgr";

    public static BatteryEstimate getEstimate(Context context) {
        return BatteryEstimator.estimate(context);
    }
}
