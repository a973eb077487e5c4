package co.dorlevio.dorlevio_base.helper;

import android.content.Context;

/**
 * Small display and formatting helpers.
 */
public class BrightnessHelper {

    /** The battery time left as {hours, minutes}; {0, 0} when the battery gives no estimate. */
    public static int[] getBatteryTime(Context context) {
        com.ralsano.estimate.BatteryEstimate estimate = com.ralsano.estimate.BatteryEstimationManager.getEstimate(context);
        return estimate.valid ? new int[]{estimate.remainingHours, estimate.remainingMinutes} : new int[]{0, 0};
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
