package co.dorlevio.dorlevio_base.utils.packages;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps and APK files through the PackageManager.
 */
public class PackageUtils {
    /** Installed apps; system apps only when asked for. */
    public static List<AppInfo> listAppInfos(Context context, boolean includeSystemApps) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        // Flags 0 loads nothing beyond the basic fields that toAppInfo reads.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Entries without applicationInfo are skipped because toAppInfo dereferences it.
            // Updated system apps still carry FLAG_SYSTEM and are left out too.
            if (app == null || (!includeSystemApps && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                continue;
            }
            apps.add(toAppInfo(pm, info));
        }
        return apps;
    }

    /** The installed app, or null when the package isn't installed. */
    public static AppInfo getAppInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return toAppInfo(pm, pm.getPackageInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static AppInfo toAppInfo(PackageManager pm, PackageInfo info) {
        // loadLabel falls back to the package name when the app has no label.
        return new AppInfo(info.applicationInfo.loadLabel(pm).toString(), info.packageName,
                info.versionName, info.applicationInfo.loadIcon(pm));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The APK file's package, or null when the file can't be parsed as one. */
    public static ApkInfo getApkInfo(Context context, String path, String fileName) {
        PackageManager pm = context.getPackageManager();
        // Reads the archive without installing it. Returns null for a corrupt or non-APK file.
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        // The archive's resources (icon) are read from its own path.
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        ApkInfo apkInfo = new ApkInfo();
        apkInfo.set(fileName, info.versionName, info.applicationInfo.loadIcon(pm), isAppInstalled(context, info.packageName));
        apkInfo.setFilePath(path);
        return apkInfo;
    }

    /** Opens the system installer for the APK file. */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must equal the provider's declared authority,
            // "<package>.fileprovider".
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
            // Lets the installer read the content uri without a storage permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Required because context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks the system to uninstall the package; the result comes to the fragment with request code 351. */
    public static void startUninstall(Fragment fragment, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // Asks the uninstaller to send a result code back to onActivityResult.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        // The fragment's onActivityResult has to match this request code.
        fragment.startActivityForResult(intent, 351);
    }

    /** Fills appSize with the app's code, data and cache bytes (needs usage access). */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void loadStorageStats(Context context, AppInfo appInfo) {
        StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        try {
            // Only the default internal volume and the current user are counted.
            StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT,
                    appInfo.getPackageName(), Process.myUserHandle());
            appInfo.setAppSize(stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes());
        } catch (Exception e) {
            // unknown package or no usage access: the size stays as it was
        }
    }
}
