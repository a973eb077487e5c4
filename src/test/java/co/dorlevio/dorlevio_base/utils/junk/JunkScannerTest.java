/*
 * Tests JunkScanner against real files written under the Robolectric external storage directory
 * and against packages installed into the shadow package manager. They cover rule-based junk for
 * installed and named packages, a rule stored directly in the rule DAO and passed through a
 * Parcel, app cache folders, log files, empty folders, and the app-name cache. The static helpers
 * file and install are public because other tests use them to build fixtures. dirs turns rules
 * into sorted "dir=size" strings so results compare as lists whatever order the scanner returns.
 */
package co.dorlevio.dorlevio_base.utils.junk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Parcel;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JunkScannerTest {

    /**
     * Creates missing parent folders, then writes bytes zero bytes, so the file's length equals
     * bytes. An existing file at that path is overwritten.
     */
    public static File file(String path, int bytes) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /**
     * Installs bare packages with only a package name set: no label, no version and no flags.
     */
    public static void install(String... packages) {
        Application app = RuntimeEnvironment.getApplication();
        for (String pkg : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    static List<String> dirs(List<Rule> rules) {
        List<String> dirs = new ArrayList<>();
        for (Rule rule : rules) {
            dirs.add(rule.getDir() + "=" + rule.getSize());
        }
        Collections.sort(dirs);
        return dirs;
    }

    @Test
    public void rulesApplyOnlyToTheirAppsFoldersThatExist() throws IOException {
        install("com.whatsapp");
        file("WhatsApp/.trash/a.bin", 100);
        file("WhatsApp/.trash/sub/b.bin", 5);
        file("WhatsApp/Databases/msgstore.db", 50);      // willclean=0
        file("WhatsApp/Backups/old.crypt", 20);           // only after an uninstall
        file("com.facebook.katana/fb_temp/x.tmp", 30);    // app not installed

        List<Rule> installed = JunkScanner.listInstalledRuleJunk();
        // The size 105 is 100 plus 5, so a rule's size includes files in nested subfolders.
        assertEquals(Collections.singletonList("/WhatsApp/.trash=105"), dirs(installed));
        assertEquals(Rule.MODE_UNKNOWN, installed.get(0).getJunkType());
        assertEquals(JunkItem.APP_JUNK, installed.get(0).getType());

        // For a named package the backups folder (20 bytes) is included as well, although the
        // installed-app scan left it out. A package that is not installed still gets its rules'
        // folders.
        assertEquals(List.of("/WhatsApp/.trash=105", "/WhatsApp/Backups=20"),
                dirs(JunkScanner.listJunkForPackage("com.whatsapp")));
        assertEquals(List.of("/com.facebook.katana/fb_temp=30"),
                dirs(JunkScanner.listJunkForPackage("com.facebook.katana")));
    }

    @Test
    public void aRemovedAppsRuleWithoutLeadingSlashIsFoundAndKeepsItsKindThroughAParcel() throws IOException {
        DorlevioBaseApplication app = (DorlevioBaseApplication) RuntimeEnvironment.getApplication();
        // The stored dir has no leading slash and ends with a slash, and the rule carries
        // MODE_CACHE.
        app.getDaoSession().getRuleDao().insert(new Rule(100, "Tencent/QQfile_recv/", false, false, true, false,
                "com.tencent.mobileqq", false, false, "QQ", true, Rule.MODE_CACHE));
        file("Tencent/QQfile_recv/a.tmp", 40);
        ArrayList<Rule> junk = JunkScanner.listJunkForPackage("com.tencent.mobileqq");
        // The dir is reported exactly as stored, trailing slash included, together with the 40
        // bytes written under it.
        assertEquals(List.of("Tencent/QQfile_recv/=40"), dirs(junk));

        // as the uninstall broadcast hands them to the residual-clean screen
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(junk);
        // Rewinds the parcel so reading starts at the list that was just written.
        parcel.setDataPosition(0);
        Rule restored = parcel.createTypedArrayList(Rule.CREATOR).get(0);
        parcel.recycle();
        assertEquals("Tencent/QQfile_recv/=40", restored.getDir() + "=" + restored.getSize());
        // Both the junk kind and the item type must survive the write and read through
        // Rule.CREATOR.
        assertEquals(Rule.MODE_CACHE, restored.getJunkType());
        assertEquals(JunkItem.APP_JUNK, restored.getType());
    }

    @Test
    public void storageWalkFindsCachesLogsAndEmptyFolders() throws IOException {
        install("com.example.full", "com.example.empty");
        File cache = file("Android/data/com.example.full/cache/img/1.jpg", 300);
        // An installed app whose cache folder exists but holds no files.
        new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.empty/cache").mkdirs();
        file("Android/data/com.example.gone/cache/2.jpg", 70);   // not installed
        File log1 = file("a/b/app.log", 11);
        File log2 = file("c/CRASH.LOG", 22);
        file("c/notes.txt", 5);
        File empty = new File(Environment.getExternalStorageDirectory(), "d/e/f");
        empty.mkdirs();

        // Only the app with cached bytes is expected. The empty cache is not reported, and neither
        // is the cache of the package that is not installed.
        List<AppCacheInfo> caches = JunkScanner.listAppCaches(RuntimeEnvironment.getApplication());
        assertEquals(1, caches.size());
        assertEquals("com.example.full", caches.get(0).getPackageName());
        assertEquals(300, caches.get(0).getSize());
        // The reported path is the package folder under Android/data, the parent of "cache", not
        // the cache folder itself.
        assertEquals(cache.getParentFile().getParent(), caches.get(0).getPath());

        LogsInfo logs = JunkScanner.scanLogs(RuntimeEnvironment.getApplication());
        List<String> paths = new ArrayList<>(logs.getLogFileList());
        Collections.sort(paths);
        // Log files are matched by a ".log" ending in either case, while notes.txt is skipped. The
        // total size is 11 + 22 = 33.
        assertEquals(List.of(log1.getPath(), log2.getPath()), paths);
        assertEquals(33, logs.getSize());
        assertEquals(JunkItem.USELESS_LOG, logs.getType());

        // d and d/e hold a folder, so only d/e/f and the cache folder left empty count
        List<String> emptyDirs = JunkScanner.listEmptyDirs(RuntimeEnvironment.getApplication());
        Collections.sort(emptyDirs);
        assertEquals(List.of(new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.example.empty/cache").getPath(), empty.getPath()), emptyDirs);
    }

    @Test
    public void appNamesAreCachedOncePerPackage() {
        install("com.whatsapp");
        // Called twice on purpose; the assertions expect one row per package, not two.
        JunkScanner.cacheAppNames();
        JunkScanner.cacheAppNames();
        DorlevioBaseApplication app = (DorlevioBaseApplication) RuntimeEnvironment.getApplication();
        List<PackageLabel> labels = app.getDaoSession().getPackageInfoDao().queryBuilder()
                .where(PackageInfoDao.Properties.Pkg.eq("com.whatsapp")).list();
        assertEquals(1, labels.size());
        // The table's row count equals the number of installed applications, so every installed
        // app gets exactly one label row.
        assertEquals(app.getPackageManager().getInstalledApplications(0).size(),
                app.getDaoSession().getPackageInfoDao().count());
    }
}
