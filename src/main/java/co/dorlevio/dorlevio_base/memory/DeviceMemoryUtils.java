/*
 * Reads the device's memory figures from ActivityManager and recent app usage from
 * UsageStatsManager, and formats megabyte counts for display. getMemorySnapshot produces a
 * MemorySnapshot in megabytes, computed as bytes divided by 1,000,000, and formatMemorySize turns
 * such a figure into text. The usage-stats methods need an API level check and the usage-access
 * grant, and they return 0 when the API level is too low or the service is missing. All methods
 * are static and keep no state between calls.
 */
package co.dorlevio.dorlevio_base.memory;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import co.dorlevio.dorlevio_base.R;

import java.util.List;
import java.util.Locale;

public class DeviceMemoryUtils {

    public static MemorySnapshot getMemorySnapshot(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Decimal megabytes. For example, a totalMem of 3,900,000,000 bytes gives 3900, and the
        // remainder is truncated.
        return new MemorySnapshot(memoryInfo.totalMem / 1000000, memoryInfo.availMem /
                1000000);
    }

    public static int getMemoryUsagePercent(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context
                    .ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Integer arithmetic truncates. For example, availMem 1.5e9 and totalMem 4e9 give
            // 150e9 / 4e9 = 37, so the method returns 63. The multiply is done in long, so it does
            // not overflow.
            return 100 - (int) (memoryInfo.availMem * 100 / memoryInfo.totalMem);
        } catch (Exception e) {
            // Any exception falls back to 60, including the ArithmeticException thrown when
            // totalMem is 0.
            return 60;
        }
    }

    public static int killBackgroundApps(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (mUsageStatsManager != null) {
                long currentTime = System.currentTimeMillis();
                // The window is 1000*60*60 ms, which is the last hour. A package appears in this
                // list only when usage access has been granted.
                List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                        currentTime - 1000 * 60 * 60, currentTime);
                Log.d("2222", "Running app number in last 60 seconds : " + stats.size());
                if (stats != null && !stats.isEmpty()) {
                    for (int i = 0; i < stats.size(); i++) {
                        String packageName = stats.get(i).getPackageName();
                        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        // Asks the system to end the background processes of every package in the
                        // list. The method returns the number of entries, not the number of
                        // processes ended.
                        activityManager.killBackgroundProcesses(packageName);
                    }
                }
                return stats.size();
            }
        }
        return 0;
    }

    public static void checkSdkVersion(final Context context){
        int currentapiVersion = Build.VERSION.SDK_INT;
    }
    public static int getRecentAppCount(Context context) {
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (mUsageStatsManager != null) {
                long currentTime = System.currentTimeMillis();
                // We get usage stats for the last 60 seconds
                List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                        currentTime - 1000 * 60, currentTime);
                // On LOLLIPOP or later, the result is the number of usage entries in the last 60
                // seconds.
                if (stats != null && !stats.isEmpty()) {
                    int j = 0;
                    for (int i = 0; i < stats.size(); i++) {
                        if (stats.get(i).getLastTimeUsed() > stats.get(j).getLastTimeUsed()) {
                            j = i;
                        }
                        stats.get(j).getPackageName();
                    }
                }
                return stats.size();
            }
        }
        return 0;
    }


    public static String formatMemorySize(Context context, long mb) {
        // Uses a decimal threshold to match getMemorySnapshot. For example, 850 gives "850" plus
        // storage_mb, and 3900 gives "3.9" plus storage_gb. Because of Locale.getDefault(), the
        // decimal point may print as a comma.
        if (mb < 1000) {
            return mb + context.getResources().getString(R.string.storage_mb);
        } else {
            return String.format(Locale.getDefault(), "%1.1f", (float)mb/1000) + context.getResources().getString(R.string.storage_gb);
        }
    }
}
