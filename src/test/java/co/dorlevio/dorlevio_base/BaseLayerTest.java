/*
 * Robolectric tests for the base-layer helpers, each building its own fixtures on the test
 * application through Robolectric shadows. The tests cover listing packages installed into the
 * shadow package manager, and the usage-access and notification-listener checks driven by app-ops
 * modes and a secure setting. They also cover posting and cancelling a custom notification,
 * finding screenshot paths through a registered media content provider, and the ignore-package
 * database. The database test routes every DAO call through background(), so each query runs on a
 * separate executor thread while the test thread waits for its result.
 */
package co.dorlevio.dorlevio_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppOpsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackage;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackageDatabase;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackageDatabaseProvider;
import co.dorlevio.dorlevio_base.db.ignore_package.PackageDao;
import co.dorlevio.dorlevio_base.helper.PermissionUtils;
import co.dorlevio.dorlevio_base.helper.NotificationHelper;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.JunkScannerTest;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;
import phone.clean.android.optimize.storages.StorageTest;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a package with the shadow package manager. The versionName "2.1" is what
     * getVersionName is expected to return later, and FLAG_SYSTEM is set only when system is true,
     * which is what separates user apps from system apps in listAppInfos.
     */
    private void install(String pkg, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Reduces AppInfo results to package names so membership can be checked with contains.
     */
    private static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo a : apps) names.add(a.getPackageName());
        return names;
    }

    @Test
    public void packageListingSkipsSystemAppsUnlessAsked() {
        install("com.example.game", "Game", false);
        install("com.android.dialer", "Phone", true);

        // With false, only non-system packages are expected: the game is listed and the dialer,
        // installed with FLAG_SYSTEM, is not. Passing true must add the dialer back.
        List<String> user = names(PackageUtils.listAppInfos(app, false));
        assertTrue(user.contains("com.example.game"));
        assertFalse(user.contains("com.android.dialer"));
        assertTrue(names(PackageUtils.listAppInfos(app, true)).contains("com.android.dialer"));

        AppInfo game = PackageUtils.getAppInfo(app, "com.example.game");
        assertEquals("Game", game.getAppName());
        assertEquals("2.1", game.getVersionName());
        assertNotNull(game.getIcon());
        // A package that was never installed is expected to give null from getAppInfo and false
        // from isAppInstalled, not an exception.
        assertNull(PackageUtils.getAppInfo(app, "com.example.gone"));
        assertFalse(PackageUtils.isAppInstalled(app, "com.example.gone"));
    }

    @Test
    public void specialAccessesFollowWhatTheUserGranted() {
        // The op mode is set for this process's uid and this app's package name, the pair the
        // access check is expected to look up.
        ShadowAppOpsManager appOps = shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE));
        String op = AppOpsManager.OPSTR_GET_USAGE_STATS;
        // Never set by the user: the (signature) permission decides.
        appOps.setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        assertFalse(PermissionUtils.hasUsageAccess(app));
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
        assertTrue(PermissionUtils.hasUsageAccess(app));
        // Turned off in settings wins over the permission.
        appOps.setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(PermissionUtils.hasUsageAccess(app));
        // MODE_ALLOWED grants access again, so the explicit mode decides whenever it is not
        // MODE_DEFAULT.
        appOps.setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(PermissionUtils.hasUsageAccess(app));

        // With no enabled_notification_listeners value stored yet, access is expected to be false.
        assertFalse(PermissionUtils.hasNotificationAccess(app));
        // The setting holds colon-separated flattened component names. This app's listener is the
        // second entry, so the check has to scan the whole list rather than only the first name.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "other.app/.Listener:" + app.getPackageName() + "/phone.clean.android.optimize.clear_notify.NotificationListenerServiceImpl");
        assertTrue(PermissionUtils.hasNotificationAccess(app));
    }

    @Test
    public void customNotificationIsPostedOnTheAppChannelAndCancelled() {
        NotificationHelper helper = new NotificationHelper(app);
        RemoteViews views = new RemoteViews(app.getPackageName(), android.R.layout.simple_list_item_1);
        // The notification is posted under id 868 with the final argument true. The assertions
        // below expect it on the helper's channel and flagged FLAG_ONGOING_EVENT.
        helper.showCustomNotification(868, android.R.drawable.ic_menu_info_details, views, null, true);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(868);
        assertEquals(NotificationHelper.CHANNEL_ID, posted.getChannelId());
        // The channel must exist after posting, so showCustomNotification is expected to create it
        // when it is missing.
        assertNotNull(manager.getNotificationChannel(NotificationHelper.CHANNEL_ID));
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        helper.cancelNotification(868);
        // After cancelNotification the shadow holds nothing under the same id 868.
        assertNull(shadowOf(manager).getNotification(868));
    }

    @Test
    public void screenCapturesInAFolderWithCapitalsAreListed() throws Exception {
        // Registers the media provider used by StorageTest under the authority "media", so
        // MediaStore URIs in this test resolve to it.
        Robolectric.buildContentProvider(StorageTest.MediaProvider.class).create("media");
        // The folder name "ScreenShots" mixes capitals. The file is 10 zero bytes under the
        // emulated external storage.
        File shot = JunkScannerTest.file("DCIM/ScreenShots/Screenshot_20240301.jpg", 10);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, shot.getPath());
        values.put(MediaStore.Files.FileColumns.TITLE, shot.getName());
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        // Exactly one path is expected: the absolute form of the path stored in the inserted row's
        // DATA column.
        assertEquals(List.of(shot.getAbsolutePath()), FileUtils.getScreenshotPaths(app));
    }

    /**
     * Runs work on a new single-thread executor and blocks until it finishes. Unwrapping
     * ExecutionException rethrows the task's own exception, so a caller can catch, for example,
     * SQLiteConstraintException directly.
     */
    private static <V> V background(Callable<V> work) throws Exception {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void ignoreListStoresPackagesOnceEach() throws Exception {
        IgnorePackageDatabase db = IgnorePackageDatabaseProvider.getInstance().build(app);
        PackageDao dao = db.getDao();
        background(() -> {
            dao.insertAll(new IgnorePackage("com.a"), new IgnorePackage("com.b"));
            return null;
        });
        try {
            background(() -> {
                // This batch pairs a new package with the duplicate "com.a" and is expected to
                // throw. The checks that follow expect nothing from it to be kept: the count stays
                // 2 and "com.c" is not found.
                dao.insertAll(new IgnorePackage("com.c"), new IgnorePackage("com.a"));
                return null;
            });
            fail("a package already listed is refused");
        } catch (android.database.sqlite.SQLiteConstraintException expected) {
        }
        assertEquals(2, (int) background(() -> dao.getAll().size()));
        assertNull(background(() -> dao.findByPackageName("com.c")));

        IgnorePackage b = background(() -> dao.findByPackageName("com.b"));
        // The uid is assigned when the row is stored and is expected to be positive.
        assertTrue(b.getUid() > 0);
        background(() -> {
            // Deletes by the entity that was read back, so its uid identifies the row. Afterwards
            // only "com.a" remains, one row in total.
            dao.delete(b);
            return null;
        });
        assertEquals("com.a", background(() -> dao.getAll()).get(0).getPackageName());
        assertEquals(1, (int) background(() -> dao.getAll().size()));
        db.close();
    }
}
