package co.dorlevio.dorlevio_base.helper;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.core.app.NotificationManagerCompat;

/**
 * Checks of the special accesses the user grants in system settings.
 */
public class PermissionUtils {

    /** Usage access (Settings.ACTION_USAGE_ACCESS_SETTINGS), needed for usage and storage stats. */
    public static boolean hasUsageAccess(Context context) {
        // checkOpNoThrow returns a mode instead of throwing, so a failed lookup comes back as a
        // value rather than an exception.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            // not set by the user: the permission decides
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        // MODE_IGNORED, MODE_ERRORED and any other mode all count as no access.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Notification access: this app's notification listener is enabled. */
    public static boolean hasNotificationAccess(Context context) {
        // Matches by package name, so any enabled listener of this app counts.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
