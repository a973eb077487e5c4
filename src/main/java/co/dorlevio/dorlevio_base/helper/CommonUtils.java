package co.dorlevio.dorlevio_base.helper;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Small display and formatting helpers.
 */
public class CommonUtils {

    /** The battery time left as {hours, minutes}; {0, 0} when the battery gives no estimate. */
    public static int[] getBatteryTime(Context context) {
        com.ralsano.estimate.BatteryEstimate estimate = com.ralsano.estimate.BatteryEstimationManager.getEstimate(context);
        // An invalid estimate gives {0, 0}, the same as a valid estimate of no time left, so
        // callers cannot tell the two apart.
        return estimate.valid ? new int[]{estimate.remainingHours, estimate.remainingMinutes} : new int[]{0, 0};
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.625 is 26.25, which gives
        // 26 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * True on the first start that reads a campaign referrer ("first_start_for_campaign"), so only
     * that start marks the campaign.
     */
    public static boolean shouldMarkCampaign(Context context) {
        MMKV mmkv = MMKV.defaultMMKV();
        // The default of true makes the first read on a fresh store return true. The flag is then
        // written as false, so every later call returns false.
        boolean first = mmkv.decodeBool("first_start_for_campaign", true);
        mmkv.encode("first_start_for_campaign", false);
        return first;
    }

    /** The time now, e.g. "13:45". */
    public static String getTimeText() {
        // A new formatter on each call avoids sharing one instance, because SimpleDateFormat
        // instances are not thread-safe.
        return new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /** Today's date, e.g. "Wednesday, May 1". */
    public static String getDateText() {
        return new java.text.SimpleDateFormat("EEEE, MMMM d", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /** A time in milliseconds as date and time, e.g. "2024-05-01 13:45". */
    public static String formatTime(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(millis);
    }
}
