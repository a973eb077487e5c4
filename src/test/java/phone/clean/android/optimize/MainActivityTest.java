/*
 * Checks MainActivity's home screen: the storage line and junk badge on first start, the services
 * it starts, and the screen each tile and drawer item opens. It also covers the app-lock path
 * through usage access and the campaign path through the swipe guide and overlay permission.
 * Started activities and services are read back from the shadows in start order. Each read
 * consumes one entry, so the order of reads matters. The OverlayNeedsPermission shadow makes
 * overlay windows fail without the overlay permission.
 */
package phone.clean.android.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.JunkScannerTest;

import com.belnerix.service.SwipeService;
import com.belnerix.view.SwipeGuideDialog;
import com.google.android.material.navigation.NavigationView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import phone.clean.android.optimize.about.AboutActivity;
import phone.clean.android.optimize.boost.BoostActivity;
import phone.clean.android.optimize.clean.adapter.expandable.QuickCleanExpandableActivity;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsPermissionActivity;
import phone.clean.android.optimize.hot_tools.HotToolsActivity;
import phone.clean.android.optimize.hot_tools.battery.BatteryScanActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerActivity;
import phone.clean.android.optimize.safe.virus.VirusScanActivity;
import phone.clean.android.optimize.service.GuardService;
import phone.clean.android.optimize.service.ZenService;
import phone.clean.android.optimize.settings.SettingsActivity;
import phone.clean.android.optimize.storages.FreeUpSpaceActivity;
import phone.clean.android.optimize.storages.packages.AppsManagerActivity;

import top.lanletia.applock.lock.CreateGestureActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper so far.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The screen a click on the view starts (the click binding takes one click per frame). */
    private static String clickOpens(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling advances a frame, so the next call's click isn't taken as a second click in the
        // same frame.
        idle();
        // If the click started nothing, this throws a NullPointerException and the test fails at
        // that tile.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static Intent drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // No idle is needed here: the selection's start is already recorded when this is read.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void freshInstallShowsStorageAndTheScannedJunk() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An installed package with 300 bytes in its cache directory, plus an 11-byte log file,
        // give expected junk of 300 + 11 = 311 bytes.
        JunkScannerTest.install("com.example.full");
        JunkScannerTest.file("Android/data/com.example.full/cache/1.jpg", 300);
        JunkScannerTest.file("a/app.log", 11);

        // 2,500,000 blocks of 4096 bytes, 1,000,000 of them available
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_500_000, 1_000_000, 1_000_000);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2,500,000 × 4096 = 10,240,000,000 bytes total. Minus 1,000,000 × 4096 = 4,096,000,000
        // available, that leaves 6,144,000,000 used, in units of 10^9 bytes.
        assertEquals("6.1 GB / 10.2 GB used", text(main, R.id.text_home_storage_info));
        // Start-up starts ZenService and then GuardService; each read takes the next one in that
        // order.
        assertEquals(ZenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(GuardService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        View badge = main.findViewById(R.id.layout_home_junk);
        // The scan result arrives later, so this polls up to 200 × 50 ms = 10 s, idling to run
        // what is posted back, until the badge shows.
        for (int i = 0; i < 200 && badge.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        // app cache + log
        assertEquals(FileUtils.formatSize(main, 311), text(main, R.id.text_home_junk));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void eachTileAndDrawerItemOpensItsScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // app lock: asks for usage access (request 2222), then opens the lock on return
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Usage access is denied first, so clicking the app lock shows a dialog instead of opening
        // the lock.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        main.findViewById(R.id.layout_app_lock).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2222, request.requestCode);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Access is granted before the result is delivered, so the result handling finds it and
        // opens the lock.
        shadowOf(main).receiveResult(request.intent, 0, null);
        Intent lock = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateGestureActivity.class.getName(), lock.getComponent().getClassName());
        // The -1 default makes a missing TYPE extra fail the check.
        assertEquals(0, lock.getIntExtra("TYPE", -1));
        // Idle so the first tile click isn't dropped by the one-click-per-frame binding.
        idle();

        // Tiles and screens are matched by index, so a tile added to one array needs its screen at
        // the same place in the other.
        int[] tiles = {R.id.layout_quick_clean, R.id.layout_boost, R.id.layout_hot_tools, R.id.layout_home_storage,
                R.id.layout_anti_virus, R.id.layout_notification, R.id.layout_battery_saver, R.id.layout_cpu_cooler,
                R.id.layout_manage_apps};
        Class<?>[] screens = {QuickCleanExpandableActivity.class, BoostActivity.class, HotToolsActivity.class,
                FreeUpSpaceActivity.class, VirusScanActivity.class, ClearNotificationsPermissionActivity.class,
                BatteryScanActivity.class, CPUCoolerActivity.class, AppsManagerActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i].getName(), clickOpens(main, tiles[i]));
        }

        assertEquals(SettingsActivity.class.getName(), drawer(main, R.id.nav_settings).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), drawer(main, R.id.nav_about).getComponent().getClassName());
        // Feedback is a mail intent to a fixed address, checked by its action and data.
        Intent feedback = drawer(main, R.id.nav_feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@mail.example", feedback.getDataString());
        Intent share = drawer(main, R.id.nav_share);
        // Share goes through a chooser; the text sits on the wrapped intent under EXTRA_INTENT,
        // not on the chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(main.getString(R.string.nav_share_info),
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about screen is expected to fill the about_version string with "1.0".
        assertEquals(about.getString(R.string.about_version, "1.0"),
                ((TextView) about.findViewById(R.id.text_about_version)).getText().toString());
    }

    /** As on a device: an overlay window needs the overlay permission (ToolbarBaseWithPermissionActivity probes it). */
    @Implements(className = "android.view.WindowManagerImpl", isInAndroidSdk = false)
    public static class OverlayNeedsPermission extends ShadowWindowManagerImpl {
        /**
         * Only overlay windows are refused, and only while the overlay permission is off; every
         * other window is added by the default shadow.
         */
        @Implementation
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            if (((WindowManager.LayoutParams) params).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    && !Settings.canDrawOverlays(view.getContext())) {
                throw new WindowManager.BadTokenException("permission denied for window type 2038");
            }
            super.addView(view, params);
        }
    }

    @Test
    @Config(shadows = OverlayNeedsPermission.class)
    public void campaignShowsTheSwipeGuideThenAsksForOverlayAndStartsTheSwipePanel() {
        // The CAMPAIGN flag makes start-up show the swipe guide; overlays start denied, so the
        // permission dialog follows.
        MMKV.defaultMMKV().encode("CAMPAIGN", true);
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        SwipeGuideDialog guide = (SwipeGuideDialog) main.getSupportFragmentManager().findFragmentByTag("swipe guide");
        guide.getView().findViewById(R.id.guide_ok).performClick();
        // Confirming the guide records in MMKV that it was shown.
        assertTrue(MMKV.defaultMMKV().decodeBool("SHOW_QUICK_SWIPE_GUIDE", false));

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(7, request.requestCode);

        // Permission is granted before the result returns, so the result handling finds it and
        // starts the swipe panel.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(request.intent, 0, null);
        shadowOf(app).getNextStartedService();  // ZenService
        shadowOf(app).getNextStartedService();  // GuardService
        assertEquals(SwipeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
