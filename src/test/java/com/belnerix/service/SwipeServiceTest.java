/*
 * Drives SwipeService end to end under Robolectric. setUp allows overlays, installs a browser app
 * and a notes app, makes notes the only recent task, starts the service, and keeps the shadow
 * window manager so tests can find the overlay views the service adds. swipeFromLeft drags on the
 * left catch strip and returns the opened SwipeLayout, or null. page turns the fan until it shows
 * the wanted page and reads its titles, and item picks a fan child by its title on the current
 * page. The tests cover the strips and the three fan pages, running tools and launching apps,
 * tools that open screens or edit dialogs, editing favourites, and when the boot receiver starts
 * the service.
 */
package com.belnerix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnerix.BootReceiver;
import com.belnerix.view.AngleView;
import com.belnerix.view.CatchView;
import com.belnerix.view.DialogLayout;
import com.belnerix.view.SwipeLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import phone.clean.android.optimize.R;

@RunWith(RobolectricTestRunner.class)
public class SwipeServiceTest {
    private Application app;
    private ComponentName browser, notes;
    private SwipeService service;
    private ShadowWindowManagerImpl windowManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Overlay permission is granted before the service is created.
        ShadowSettings.setCanDrawOverlays(true);
        browser = installApp("org.example.browser", "Browser", Intent.CATEGORY_APP_BROWSER);
        notes = installApp("org.example.notes", "Notes", Intent.CATEGORY_DEFAULT);
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        // The recent task's base intent points at the notes app, so page 0 is expected to show
        // only Notes.
        task.baseIntent = new Intent(Intent.ACTION_MAIN).setComponent(notes);
        shadowOf(app.getSystemService(ActivityManager.class)).setRecentTasks(Arrays.asList(task));
        // Creates the service and delivers one start command with flags 0 and start id 1.
        service = Robolectric.buildService(SwipeService.class).create().startCommand(0, 1).get();
        // The window manager comes from the service's base context, the one its overlay views are
        // added through.
        WindowManager wm = (WindowManager) service.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager = Shadow.extract(wm);
    }

    private ComponentName installApp(String pkg, String label, String category) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        // The label is set on both the activity and its application info, so a lookup through
        // either gives "Browser" or "Notes".
        info.nonLocalizedLabel = info.applicationInfo.nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(category);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, launcher);
        return c;
    }

    /** A drag on the left strip from its corner toward the screen, by dx right and up. */
    private SwipeLayout swipeFromLeft(float distance) {
        CatchView strip = null;
        for (View v : windowManager.getViews()) {
            // The strip reporting state 1 is taken as the left strip. If several match, the last
            // one wins.
            if (v instanceof CatchView && ((CatchView) v).getState() == 1) strip = (CatchView) v;
        }
        long t = SystemClock.uptimeMillis();
        // The drag goes down at (0, 1000) and ends up and to the right. For a distance of 300, the
        // move and the lift both land at (300, 700).
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, distance, 1000 - distance, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, distance, 1000 - distance, 0));
        // Advances the main looper by one second so posted and delayed work after the lift
        // finishes before the overlay views are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (View v : windowManager.getViews()) {
            if (v instanceof SwipeLayout) return (SwipeLayout) v;
        }
        return null;
    }

    /** The titles the fan shows, turning first to the page (0 recent, 1 tools, 2 favourites). */
    private List<String> page(SwipeLayout panel, int page) {
        AngleView fan = panel.getAngleLayout().getAngleView();
        while (fan.getPage() != page) panel.findViewById(R.id.angle_page_name).performClick();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < fan.getChildCount(); i++) {
            // Each fan child is a ViewGroup whose second child is the TextView holding the title.
            titles.add(((TextView) ((ViewGroup) fan.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    private View item(SwipeLayout panel, String title) {
        AngleView fan = panel.getAngleLayout().getAngleView();
        // Reads the current page's titles and returns the fan child at the same index.
        return fan.getChildAt(page(panel, fan.getPage()).indexOf(title));
    }

    @Test
    public void theStripsCatchASwipeThatOpensTheFanWithRecentAppsToolsAndFavourites() {
        int strips = 0;
        for (View v : windowManager.getViews()) if (v instanceof CatchView) strips++;
        // The service is expected to add six catch strips.
        assertEquals(6, strips);

        // A 20-pixel drag must not open the panel, while a 300-pixel drag opens it in its first
        // position.
        assertNull("a short drag folds back", swipeFromLeft(20));
        SwipeLayout panel = swipeFromLeft(300);
        assertTrue(panel.getAngleLayout().isOpened() && panel.getAngleLayout().isPositionFirst());
        assertEquals(Arrays.asList("Notes"), page(panel, 0));
        assertEquals(Arrays.asList("Flashlight", "Wi-Fi", "Bluetooth", "Brightness", "Ringer", "Auto-rotate",
                "Screen timeout", "Camera", "Settings", "Add"), page(panel, 1));
        assertEquals(Arrays.asList("Browser", "Add"), page(panel, 2));

        // A close-system-dialogs broadcast with reason "homekey" is expected to remove the panel
        // from the window manager once the looper is idle.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(windowManager.getViews().contains(panel));
    }

    @Test
    public void tappingAToolRunsItAndTappingAnAppLaunchesIt() {
        SwipeLayout panel = swipeFromLeft(300);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Wi-Fi is turned off after the panel opens, so the tap must be what turns it on.
        wifi.setWifiEnabled(false);
        page(panel, 1);
        item(panel, "Wi-Fi").performClick();
        assertTrue(wifi.isWifiEnabled());

        page(panel, 0);
        item(panel, "Notes").performClick();
        assertEquals(notes, shadowOf(app).getNextStartedActivity().getComponent());
        page(panel, 2);
        item(panel, "Browser").performClick();
        assertEquals(browser, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void toolsThatOpenAScreenStartItFromTheService() throws Exception {
        SwipeLayout panel = swipeFromLeft(300);
        page(panel, 1);
        item(panel, "Ringer").performClick();
        // In this test the ringer tool is expected to start the notification-policy access
        // settings screen from the service.
        Intent access = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, access.getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the fan folds away

        // a calendar package without a launcher activity comes first in the list
        PackageInfo sync = new PackageInfo();
        sync.packageName = "com.example.calendar.sync";
        // The package is installed with no activities at all.
        shadowOf(app.getPackageManager()).installPackage(sync);
        ComponentName calendar = installApp("org.example.calendar", "Calendar", Intent.CATEGORY_DEFAULT);
        panel = swipeFromLeft(300);
        page(panel, 1);
        item(panel, "Add").performClick();
        // "Add" on the tools page opens the edit-tools dialog. Its grid sits two levels inside
        // contentView.
        DialogLayout<?> edit = panel.getEditToolsLayout();
        ViewGroup grid = (ViewGroup) ((ViewGroup) edit.contentView.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (((TextView) ((ViewGroup) cell).getChildAt(1)).getText().equals("Calendar")) cell.performClick();
        }
        // Confirming is expected to save the selected calendar app as a new tool.
        edit.okButton.performClick();
        Thread.sleep(700); // taps on tools are taken at most every 600 ms
        item(panel, "Calendar").performClick();
        // Tapping the new tool must launch the calendar's launcher activity, not the activity-less
        // sync package listed before it.
        assertEquals(calendar, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void aLongPressDeletesTheFavouriteAndTheEditDialogSavesANewSelection() {
        SwipeLayout panel = swipeFromLeft(300);
        page(panel, 2);
        // A long press removes the browser favourite, leaving only "Add".
        item(panel, "Browser").performLongClick();
        assertEquals(Arrays.asList("Add"), page(panel, 2));

        item(panel, "Add").performClick();
        DialogLayout<?> edit = panel.getEditFavoriteLayout();
        assertEquals(View.VISIBLE, edit.getVisibility());
        ViewGroup grid = (ViewGroup) ((ViewGroup) edit.contentView.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            CharSequence title = ((TextView) ((ViewGroup) cell).getChildAt(1)).getText();
            // Both apps are selected in the dialog; the page then lists them as Browser, Notes,
            // then "Add".
            if (title.equals("Notes") || title.equals("Browser")) cell.performClick();
        }
        edit.okButton.performClick();
        // Confirming hides the dialog.
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals(Arrays.asList("Browser", "Notes", "Add"), page(panel, 2));
    }

    @Test
    public void afterBootTheServiceStartsOnlyWithTheCampaignAndTheOverlayPermission() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new BootReceiver().onReceive(app, boot);
        // Without the CAMPAIGN flag no service is started, even though overlays are allowed from
        // setUp.
        assertNull(shadowOf(app).getNextStartedService());
        // Sets the CAMPAIGN flag in MMKV's default instance. The flag alone is not enough: with
        // overlays denied nothing starts, and the service starts only once both conditions hold.
        MMKV.defaultMMKV().encode("CAMPAIGN", true);
        ShadowSettings.setCanDrawOverlays(false);
        new BootReceiver().onReceive(app, boot);
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        new BootReceiver().onReceive(app, boot);
        assertEquals(SwipeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
