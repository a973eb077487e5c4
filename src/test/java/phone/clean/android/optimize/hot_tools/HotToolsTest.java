/*
 * Robolectric tests for the hot tools hub and the screens it opens. setUp installs three fake
 * packages and routes RxJava's io scheduler onto the calling thread, so app lists load
 * synchronously and reach the screen on the next main looper idle; tearDown undoes that. The
 * helpers lay out a list to find a row by label, read the package last stopped, and count
 * installed apps as the screens do. The tests cover each tile's target, the app lock's
 * usage-access flow, and the cooler and booster paths from selection to their completion screens.
 */
package phone.clean.android.optimize.hot_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import co.dorlevio.browser.BrowserActivity;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.hot_tools.battery.BatteryScanActivity;
import phone.clean.android.optimize.hot_tools.booster.BoosterCompleteActivity;
import phone.clean.android.optimize.hot_tools.booster.BoosterListActivity;
import phone.clean.android.optimize.hot_tools.booster.BoosterScanningActivity;
import phone.clean.android.optimize.hot_tools.clipboard.ClipboardActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerCompleteActivity;
import phone.clean.android.optimize.hot_tools.game.GameBoostActivity;

import top.lanletia.applock.AppLockService;
import top.lanletia.applock.lock.CreateGestureActivity;
import top.lanletia.applock.lock.UnlockSelfActivity;
import top.lanletia.applock.utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class HotToolsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is static; its re-enable message dies with an earlier test's looper
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Each fake app gets a package name such as org.example.alpha and a label; rows are
        // matched by the label, while killed() reports the package name.
        for (String name : new String[] {"Alpha", "Beta", "Gamma"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "org.example." + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // the app lists load on the calling thread and reach the screen through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Removes the io scheduler override so the trampoline does not carry into later tests in
        // the same process.
        RxJavaPlugins.reset();
    }

    /** Lets the main looper's clock run until done holds (Lottie loads its JSON on a worker). */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Each pass advances the main looper clock by 100 ms, then sleeps 5 ms of real time so the
        // worker thread can progress; 200 passes cap the wait at 20 s of looper time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View rowWithName(RecyclerView list, String name) {
        // Measuring and laying out at 1080 by 4000 pixels gives the list room to bind a row for
        // every app, since RecyclerView only creates children for rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without the app-name view are skipped; the first exact label match is returned,
            // otherwise the lookup fails naming the missing app.
            TextView text = list.getChildAt(i).findViewById(R.id.text_ignore_list_item_app_name);
            if (text != null && text.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not listed");
    }

    private static CheckBox box(View row) {
        return row.findViewById(R.id.check_ignore_list_item_selected);
    }

    private String killed() {
        // Robolectric's activity manager shadow keeps only the most recent package passed to
        // killBackgroundProcesses, so this is the last app stopped, or null if none.
        return ((ShadowActivityManager) shadowOf(app.getSystemService(ActivityManager.class))).getBackgroundPackage();
    }

    /** The installed apps the screens count: the three above and this app. */
    private String apps() {
        // Returned as text so it compares directly with the counts the screens display.
        return PackageUtils.listAppInfos(app, false).size() + "";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachHubTileOpensItsTool() {
        HotToolsActivity hub = Robolectric.setupActivity(HotToolsActivity.class);
        // Each row pairs a hub tile's view id with the activity class its click should start.
        Object[][] tiles = {
                {R.id.layout_cpu_cooler, CPUCoolerActivity.class}, {R.id.layout_booster, BoosterScanningActivity.class},
                {R.id.layout_battery_saver, BatteryScanActivity.class}, {R.id.layout_game_booster, GameBoostActivity.class},
                {R.id.layout_browser, BrowserActivity.class}, {R.id.layout_clipboard, ClipboardActivity.class}};
        for (Object[] tile : tiles) {
            hub.findViewById((Integer) tile[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(hub).getNextStartedActivity();
            // A tile that starts nothing yields null here, so the failure names the expected class
            // instead of throwing on getComponent.
            assertEquals(((Class<?>) tile[1]).getName(), started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void appLockTileAsksForUsageAccessThenOpensTheLock() {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Usage stats set to ignored for this app makes the hub treat usage access as missing, so
        // the tile click shows a dialog whose positive button leads to the settings screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        HotToolsActivity hub = Robolectric.setupActivity(HotToolsActivity.class);
        hub.findViewById(R.id.layout_app_lock).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", settings.intent.getAction());
        assertEquals(2222, settings.requestCode);
        // The same intent also lands in the plain started-activity queue; taking it here empties
        // that queue, so the null check below sees only what the result handler starts.
        assertEquals(settings.intent, shadowOf(hub).getNextStartedActivity());

        // back without access: a tip, no lock screen
        shadowOf(hub).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(hub).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // With access now allowed, the same cancelled result opens the gesture setup screen with a
        // TYPE extra of 0.
        Intent lock = shadowOf(hub).getNextStartedActivity();
        assertEquals(CreateGestureActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(0, lock.getIntExtra("TYPE", -1));

        // once a pattern is set and the lock is on: the service runs and the app's own unlock shows
        PreferenceHelper.getInstance().putBoolean("is_lock", false);
        PreferenceHelper.getInstance().putBoolean("app_lock_state", true);
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.layout_app_lock).performClick();
        // The service start is read from the application's queue, while the unlock screen comes
        // from the hub's own started-activity queue.
        assertEquals(AppLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        lock = shadowOf(hub).getNextStartedActivity();
        assertEquals(UnlockSelfActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(app.getPackageName(), lock.getStringExtra("lock_package_name"));
    }

    @Test
    public void coolerStopsTheCheckedAppsAndShowsTheCooledScreen() throws Exception {
        CPUCoolerActivity cooler = Robolectric.setupActivity(CPUCoolerActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = cooler.findViewById(R.id.recycler_running_list);
        CheckBox all = cooler.findViewById(R.id.check_select_all);
        // Every fake app starts checked, and with all rows checked the select-all box is checked
        // too.
        for (String name : new String[] {"Alpha", "Beta", "Gamma"}) {
            assertTrue(box(rowWithName(list, name)).isChecked());
        }
        assertTrue(all.isChecked());

        // select-all off: cooling with nothing checked does nothing
        all.performClick();
        assertFalse(box(rowWithName(list, "Alpha")).isChecked());
        cooler.findViewById(R.id.button_cool).performClick();
        assertNull(shadowOf(cooler).getNextStartedActivity());
        assertFalse(cooler.isFinishing());

        box(rowWithName(list, "Beta")).performClick();
        // Checking one row while the others stay unchecked leaves select-all off.
        assertFalse(all.isChecked());
        // ButterKnife takes the next click once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        cooler.findViewById(R.id.button_cool).performClick();
        // Only Beta was checked, so it is the package stopped, and the cooler moves to its
        // completion screen and finishes.
        assertEquals("org.example.beta", killed());
        Intent next = shadowOf(cooler).getNextStartedActivity();
        assertEquals(CPUCoolerCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(cooler.isFinishing());

        CPUCoolerCompleteActivity done = Robolectric.buildActivity(CPUCoolerCompleteActivity.class, next).setup().get();
        View complete = done.findViewById(R.id.layout_complete);
        // The result panel starts hidden and appears once the animation has run, which the loop
        // below waits for.
        assertEquals(View.GONE, complete.getVisibility());
        // Robolectric leaves the window GONE, which keeps Lottie waiting: show its drawable
        ((ImageView) done.findViewById(R.id.animation_view)).getDrawable().setVisible(true, false);
        runUntil(() -> complete.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, done.findViewById(R.id.tv_cooling_down).getVisibility());
    }

    @Test
    public void boosterCountsTheAppsStopsTheCheckedOnesAndCountsThemUp() throws Exception {
        BoosterScanningActivity scan = Robolectric.setupActivity(BoosterScanningActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The scan screen shows the installed-app count, then opens the list screen and finishes
        // itself.
        assertEquals(apps(), text(scan, R.id.text_running_apps_count));
        assertEquals(BoosterListActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());

        // The list screen is started fresh rather than from the scan's intent, and shows the same
        // count.
        BoosterListActivity booster = Robolectric.setupActivity(BoosterListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(apps(), text(booster, R.id.text_app_count));
        CheckBox all = booster.findViewById(R.id.check_select_all);
        RecyclerView list = booster.findViewById(R.id.recycler_running_list);
        box(rowWithName(list, "Alpha")).performClick();
        assertFalse(all.isChecked());
        booster.findViewById(R.id.button_boost).performClick();

        // the last one stopped of the checked apps (Beta, Gamma, this app)
        assertTrue(killed() != null && !killed().equals("org.example.alpha"));
        Intent next = shadowOf(booster).getNextStartedActivity();
        assertEquals(BoosterCompleteActivity.class.getName(), next.getComponent().getClassName());
        // The count passed on is the checked apps: the three fake apps plus this one make 4, minus
        // unchecked Alpha gives 3.
        assertEquals(Integer.parseInt(apps()) - 1, next.getIntExtra(BoosterCompleteActivity.KEY_APP_COUNT, 0));
        assertTrue(booster.isFinishing());

        BoosterCompleteActivity done = Robolectric.buildActivity(BoosterCompleteActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the completion screen shows that count both as the current figure and
        // after the slash as the total, for 3 reading 3 and " / 3", with the result text shown and
        // the cleaning panel hidden.
        String checked = next.getIntExtra(BoosterCompleteActivity.KEY_APP_COUNT, 0) + "";
        assertEquals(checked, text(done, R.id.text_booster_cleaning_i));
        assertEquals(" / " + checked, text(done, R.id.text_booster_cleaning_total));
        assertEquals(View.VISIBLE, done.findViewById(R.id.text_booster_result).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.layout_booster_cleaning).getVisibility());
    }
}
