package co.dorlevio.dorlevio_base.utils.junk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.bean.DaoSession;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Junk engine: walks the external storage and applies the junk rules of the "rule" table.
 */
public class JunkScanner {

    /**
     * The external cache folder (Android/data/&lt;pkg&gt;/cache) of each installed app that holds
     * something.
     */
    public static List<AppCacheInfo> listAppCaches(Context context) {
        List<AppCacheInfo> caches = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Each app's folder is looked up under this root by package name. Only folders measuring
        // more than 0 bytes are listed.
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        // Flags 0 returns every installed package, system apps included.
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            String path = new File(data, app.packageName + "/cache").getPath();
            long size = FileUtils.getFileSize(path);
            if (size > 0) {
                caches.add(new AppCacheInfo(app.packageName, app.loadLabel(pm).toString(), size, path));
            }
        }
        return caches;
    }

    /** All *.log files on the external storage, as one item. */
    public static LogsInfo scanLogs(Context context) {
        List<String> logs = new ArrayList<>();
        // The empty-folder list is thrown away. scanLogs and listEmptyDirs each do a full walk of
        // their own.
        walk(Environment.getExternalStorageDirectory(), logs, new ArrayList<>());
        long size = 0;
        for (String log : logs) {
            // length() is 0 for a file removed since the walk, so such a file adds nothing.
            size += new File(log).length();
        }
        return new LogsInfo(logs, size);
    }

    /** Folders on the external storage that hold nothing. */
    public static List<String> listEmptyDirs(Context context) {
        List<String> dirs = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), new ArrayList<>(), dirs);
        return dirs;
    }

    private static void walk(File dir, List<String> logs, List<String> emptyDirs) {
        // Null when the folder can't be read; that branch is then left out.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Listed before the type check. It is null for plain files and for folders that can't
            // be read.
            String[] children = file.list();
            if (!file.isDirectory()) {
                // Case-insensitive, so "x.LOG" counts. Locale.ROOT keeps the lower-casing
                // independent of the device language.
                if (file.getName().toLowerCase(Locale.ROOT).endsWith(".log")) {
                    logs.add(file.getPath());
                }
            } else if (children != null && children.length == 0) {
                // Only folders with no entries at all are listed. A folder holding only empty
                // folders isn't listed itself; its children are.
                emptyDirs.add(file.getPath());
            } else {
                walk(file, logs, emptyDirs);
            }
        }
    }

    /**
     * Rules of installed apps whose folder exists, with their size; rules meant for after an
     * uninstall (needUninstall) are left out.
     */
    public static List<Rule> listInstalledRuleJunk() {
        // A set, so each rule's package is checked in constant time.
        Set<String> installed = new HashSet<>();
        for (ApplicationInfo app : DorlevioBaseApplication.getContext().getPackageManager().getInstalledApplications(0)) {
            installed.add(app.packageName);
        }
        List<Rule> junk = new ArrayList<>();
        for (Rule rule : daoSession().getRuleDao().loadAll()) {
            // measure runs last, so sizes are only computed for rules that pass the cheaper
            // checks. It also stores the size on the rule.
            if (!rule.isNeedUninstall() && installed.contains(rule.getPkg()) && measure(rule)) {
                junk.add(rule);
            }
        }
        return junk;
    }

    /** What an app leaves behind: all rules of the package whose folder exists, with their size. */
    public static ArrayList<Rule> listJunkForPackage(String pkg) {
        ArrayList<Rule> junk = new ArrayList<>();
        // No installed or needUninstall check here, so rules of a removed package are included.
        for (Rule rule : daoSession().getRuleDao().queryBuilder().where(RuleDao.Properties.Pkg.eq(pkg)).list()) {
            if (measure(rule)) {
                junk.add(rule);
            }
        }
        return junk;
    }

    /** Sets the rule's size; false if the rule is ignored, not to be cleaned or its path is absent. */
    private static boolean measure(Rule rule) {
        File file = new File(rule.getAbsoluteDir());
        // Checked before measuring, so a skipped rule keeps whatever size it had.
        if (rule.isIgnore() || !rule.isWillClean() || !file.exists()) {
            return false;
        }
        rule.setSize(FileUtils.getFileSize(file.getPath()));
        return true;
    }

    /** Stores the label of every installed app in "package_info", replacing the old ones. */
    public static void cacheAppNames() {
        PackageManager pm = DorlevioBaseApplication.getContext().getPackageManager();
        List<PackageLabel> labels = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            labels.add(new PackageLabel(app.loadLabel(pm).toString(), app.packageName));
        }
        PackageInfoDao dao = daoSession().getPackageInfoDao();
        // Delete and insert share one transaction, so a failure leaves the old labels rather than
        // an empty table.
        daoSession().runInTx(() -> {
            dao.deleteAll();
            dao.insertInTx(labels);
        });
    }

    private static DaoSession daoSession() {
        // getContext must return the application object itself, or this cast fails.
        return ((DorlevioBaseApplication) DorlevioBaseApplication.getContext()).getDaoSession();
    }
}
