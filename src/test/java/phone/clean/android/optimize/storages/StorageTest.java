/*
 * Robolectric tests for the free-up-space hub, the big-files screens, and the app manager's
 * installed and APK tabs. An in-memory SQLite ContentProvider, registered under the media
 * authority, serves as the media store's files table. The media helper writes a real file and
 * indexes it there; the install helper registers a package and gives it a code size in the
 * storage-stats shadow. RxJava's io scheduler is replaced by trampoline before each test and reset
 * after, so background loads finish on the calling thread; one test uses a TestScheduler instead
 * to control when loads complete. Other helpers lay out a RecyclerView to reach its rows, click a
 * dialog's positive button and find a tab's fragment view.
 */
package phone.clean.android.optimize.storages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.internal.DebouncingOnClickListener;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.dorlevio.dorlevio_base.utils.packages.AppInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsPermissionActivity;
import phone.clean.android.optimize.storages.big_files.BigFilesActivity;
import phone.clean.android.optimize.storages.big_files.BigFilesDetailActivity;
import phone.clean.android.optimize.storages.duplicate_photo.DuplicatePhotosActivity;
import phone.clean.android.optimize.storages.packages.AppsManagerActivity;
import phone.clean.android.optimize.storages.packages.fragment.ApkFilesFragment;
import phone.clean.android.optimize.storages.packages.fragment.InstalledFragment;

import static co.dorlevio.dorlevio_base.utils.junk.JunkScannerTest.file;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /** The host's MediaStore "files" table, in memory. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Each provider instance owns one database, created in onCreate.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that disappears when it is closed.
            db = SQLiteDatabase.create(null);
            // Only these three columns exist, so any query that projects or filters on another
            // column fails.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored; every request maps to the single files table, with no grouping.
            return db.query("files", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the request URI. SQLiteDatabase.insert returns -1 when the
            // insert fails.
            return Uri.withAppendedPath(uri, "" + db.insert("files", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("files", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("files", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // MediaStore's authority is media, so resolver calls on MediaStore URIs reach this
        // provider.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        // Trampoline runs each scheduled task immediately on the thread that scheduled it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Clears the handler so the next test starts with the real io scheduler.
        RxJavaPlugins.reset();
    }

    /** A file on the storage, as the media scanner has indexed it. */
    private File media(String path, int bytes) throws Exception {
        File f = file(path, bytes);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, f.getPath());
        values.put(MediaStore.Files.FileColumns.TITLE, f.getName());
        // Any MediaStore URI would work here, because the provider ignores the URI.
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        return f;
    }

    private PackageInfo install(String pkg, String label, long bytes) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        // Only the code size is set. The test below reads 30720 bytes back as 30.0KB.
        stats.codeBytes = bytes;
        // Stats are keyed by the default storage UUID, the package and the current user.
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
        return info;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at the adapter position, with the whole list laid out. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 20000 layout makes room for every row to be bound. Otherwise
        // findViewHolderForAdapterPosition returns null for rows that are off screen. The layout
        // is repeated on every call, so changes to the adapter are picked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the work triggered by the confirmation finishes before the
        // assertions.
        idle();
    }

    private static <T extends Fragment> View tab(AppsManagerActivity activity, Class<T> type) {
        // Returns the view of the first attached fragment of the given type, or throws an
        // AssertionError naming the type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The example packages in the installed tab, in the order shown. */
    private static List<String> apps(RecyclerView list) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        List<String> names = new ArrayList<>();
        // getItem takes a data position, so the count excludes header rows. Filtering on
        // com.example drops any other packages the package manager lists.
        for (int i = 0; i < adapter.getItemCount() - adapter.getHeaderLayoutCount(); i++) {
            AppInfo info = (AppInfo) adapter.getItem(i);
            if (info.getPackageName().startsWith("com.example.")) {
                names.add(info.getAppName());
            }
        }
        return names;
    }

    @Test
    public void freeUpSpaceRowsOpenTheirScreens() {
        // Write-storage permission is granted before the hub is set up.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity hub = Robolectric.buildActivity(FreeUpSpaceActivity.class).setup().get();
        int[] rows = {R.id.layout_free_up_clear_notifications, R.id.layout_free_up_manage_apps, R.id.layout_free_up_duplicate_photos, R.id.layout_free_up_big_files};
        Class<?>[] screens = {ClearNotificationsPermissionActivity.class, AppsManagerActivity.class, DuplicatePhotosActivity.class, BigFilesActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row click disables ButterKnife's static guard until the next looper pass, so it
            // is rearmed before every click.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            hub.findViewById(rows[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bigFilesShowsTheCategorySizesAndTheDetailDeletesTheSelectedFiles() throws Exception {
        // Video totals 3072 + 1024 = 4096 bytes, shown as 4.0KB. The picture is 2048 (2.0KB), the
        // audio 512 (512B) and the document 10240 (10.0KB).
        File first = media("Movies/a.mp4", 3072);
        File second = media("Movies/b.mp4", 1024);
        media("DCIM/c.jpg", 2048);
        media("Music/d.mp3", 512);
        media("Documents/e.txt", 10240);

        BigFilesActivity big = Robolectric.buildActivity(BigFilesActivity.class).setup().get();
        idle();
        View screen = big.getWindow().getDecorView();
        assertEquals("4.0KB", text(screen, R.id.text_big_files_vidoe_size));
        assertEquals("2.0KB", text(screen, R.id.text_big_files_picture_size));
        assertEquals("512B", text(screen, R.id.text_big_files_audio_size));
        assertEquals("10.0KB", text(screen, R.id.text_big_files_doc_size));

        screen.findViewById(R.id.layout_big_files_video).performClick();
        Intent intent = shadowOf(big).getNextStartedActivity();
        BigFilesDetailActivity detail = Robolectric.buildActivity(BigFilesDetailActivity.class, intent).setup().get();
        idle();
        RecyclerView list = detail.findViewById(R.id.recycler_big_files);
        // Position 0 is not a file row, so the first file row is at position 1.
        assertEquals("a.mp4", text(row(list, 1), R.id.text_item_file_name));
        row(list, 1).findViewById(R.id.check_item_selected).performClick();
        // Selecting a.mp4, which is 3072 bytes, labels the button "Delete 3.0KB".
        assertEquals("Delete 3.0KB", text(detail.getWindow().getDecorView(), R.id.button_delete));

        detail.findViewById(R.id.button_delete).performClick();
        confirm();
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals("b.mp4", text(row(list, 1), R.id.text_item_file_name));
        // Two rows remain: the row at position 0 and b.mp4.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void bigFilesCountsEachFileOnceWhenTheUserReturnsBeforeTheSizesAreIn() throws Exception {
        media("Movies/a.mp4", 3072);
        media("Documents/e.txt", 1024);
        // Io work waits until triggerActions is called, which overrides the trampoline set in
        // setUp.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);

        ActivityController<BigFilesActivity> big = Robolectric.buildActivity(BigFilesActivity.class).setup();
        // the user opens a list and comes back while the sizes are still being read
        big.pause().stop().restart().start().resume();
        // Runs the loads queued by both resumes together. Each file must count once: 3072 + 1024 =
        // 4096 bytes, shown as 4.0KB, rather than twice that.
        io.triggerActions();
        idle();
        View screen = big.get().getWindow().getDecorView();
        assertEquals("3.0KB", text(screen, R.id.text_big_files_vidoe_size));
        assertEquals("4.0KB", text(screen, R.id.text_big_files_size));
    }

    @Test
    public void installedTabSortsByNameAndSizeAndRemovesOnlyTheUninstalledApps() throws Exception {
        install("com.example.beta", "beta", 10240);
        install("com.example.alpha", "Alpha", 30720);
        install("com.example.gamma", "Gamma", 20480);
        // Allows the usage-stats app op for this app before the manager screen is set up.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);

        AppsManagerActivity activity = Robolectric.buildActivity(AppsManagerActivity.class).setup().get();
        idle();
        RecyclerView list = tab(activity, InstalledFragment.class).findViewById(R.id.recycler_package_list);
        // Sorted by name, ignoring case. A plain ordinal sort would put "beta" after "Gamma",
        // because uppercase letters sort first.
        assertEquals(List.of("Alpha", "beta", "Gamma"), apps(list));

        // Row 0 is the header. Sorting by size orders the apps largest first: 30720, 20480, 10240.
        row(list, 0).findViewById(R.id.text_installed_header_sort_size).performClick();
        assertEquals(List.of("Alpha", "Gamma", "beta"), apps(list));
        assertEquals("30.0KB", text(row(list, 1), R.id.text_item_content));

        // After the size sort, rows 2 and 3 are Gamma and beta.
        row(list, 2).findViewById(R.id.check_item_selected).performClick();
        row(list, 3).findViewById(R.id.check_item_selected).performClick();
        tab(activity, InstalledFragment.class).findViewById(R.id.button_uninstall).performClick();
        // the newest request comes first
        Intent beta = shadowOf(activity).getNextStartedActivity();
        // Popped second, so this is the older request, the one for gamma.
        Intent gamma = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, gamma.getAction());
        assertEquals("package:com.example.gamma", gamma.getDataString());
        assertEquals("package:com.example.beta", beta.getDataString());

        // gamma is uninstalled, beta's uninstall is cancelled
        shadowOf(app.getPackageManager()).deletePackage("com.example.gamma");
        // Each result is delivered against the intent that requested it. Only the OK result for
        // gamma removes a row.
        shadowOf(activity).receiveResult(gamma, Activity.RESULT_OK, null);
        shadowOf(activity).receiveResult(beta, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(List.of("Alpha", "beta"), apps(list));
    }

    @Test
    public void apkTabGroupsTheFilesByInstalledStateAndDeletesTheCheckedOnes() throws Exception {
        // Only chat is installed, which puts chat.apk in the installed group. 1572864 bytes is 1.5
        // × 1048576, shown as 1.5MB.
        install("com.example.chat", "Chat", 0);
        File chat = media("Download/chat.apk", 1572864);
        File maps = media("Download/maps.apk", 1024);
        archives(chat, maps);

        AppsManagerActivity activity = Robolectric.buildActivity(AppsManagerActivity.class).setup().get();
        idle();
        View apkTab = tab(activity, ApkFilesFragment.class);
        RecyclerView list = apkTab.findViewById(R.id.recycler_package_list);
        // Four rows: two group headers, each followed by its one file.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Installed", text(row(list, 0), R.id.text_apk_list_item_header));
        assertEquals("chat.apk", text(row(list, 1), R.id.text_apk_list_item_file_name));
        assertEquals("1.5MB", text(row(list, 1), R.id.text_apk_list_item_file_size));
        assertEquals("Not installed", text(row(list, 2), R.id.text_apk_list_item_header));
        assertEquals("maps.apk", text(row(list, 3), R.id.text_apk_list_item_file_name));

        // the group header checks its whole group
        row(list, 2).performClick();
        assertTrue(((android.widget.CheckBox) row(list, 3).findViewById(R.id.check_apk_list_item_selected)).isChecked());
        // Only maps.apk is checked through its header, so only that file is deleted after the
        // confirmation.
        apkTab.findViewById(R.id.button_delete).performClick();
        confirm();
        assertFalse(maps.exists());
        assertTrue(chat.exists());
        assertEquals("chat.apk", text(row(list, 1), R.id.text_apk_list_item_file_name));
        // the emptied group's header goes with its files
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void apkGroupHeaderFollowsTheFilesLeftAfterADelete() throws Exception {
        File maps = media("Download/maps.apk", 1024);
        File notes = media("Download/notes.apk", 2048);
        archives(maps, notes);

        AppsManagerActivity activity = Robolectric.buildActivity(AppsManagerActivity.class).setup().get();
        idle();
        View apkTab = tab(activity, ApkFilesFragment.class);
        RecyclerView list = apkTab.findViewById(R.id.recycler_package_list);
        // Both archives belong to uninstalled packages, so they share one group: row 0 is its
        // header and row 1 is maps.apk.
        row(list, 1).performClick();
        apkTab.findViewById(R.id.button_delete).performClick();
        confirm();
        assertFalse(maps.exists());
        assertEquals("notes.apk", text(row(list, 1), R.id.text_apk_list_item_file_name));

        // the header on and off again, then the one file left checked by hand
        row(list, 0).performClick();
        row(list, 0).performClick();
        row(list, 1).performClick();
        // After the header is toggled off, checking its only remaining file by hand must check the
        // header again.
        assertTrue(((android.widget.CheckBox) row(list, 0).findViewById(R.id.check_apk_list_item_selected)).isChecked());
    }

    /** Gives each APK file the archive info of package com.example.<file name>, version 2.1. */
    private void archives(File... apks) {
        for (File apk : apks) {
            PackageInfo info = new PackageInfo();
            // "maps.apk" becomes com.example.maps, which links each archive to a package name used
            // by the tests.
            info.packageName = "com.example." + apk.getName().replace(".apk", "");
            info.versionName = "2.1";
            info.applicationInfo = new ApplicationInfo();
            // The archive info is keyed by the file's path, which is how the shadow package
            // manager looks it up.
            shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        }
    }
}
