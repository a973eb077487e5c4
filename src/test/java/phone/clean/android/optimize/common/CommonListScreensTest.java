/*
 * Tests several list screens against one Robolectric app with two installed packages, Alpha and
 * Beta. It covers the battery list's time-left text and app stopping, the battery scan handing off
 * to its list, and the result screen's count. It also covers the game list, which saves checked
 * games to a database that the boost grid reads, and the clipboard list. Helpers lay a
 * RecyclerView out at a fixed size to read row texts or find a row's check box by title. waitFor
 * loops, idling the main looper and sleeping, until a condition holds for work that lands from
 * other threads. savedGames reads the game_boost database directly, so the stored rows are checked
 * apart from the screens.
 */
package phone.clean.android.optimize.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.hot_tools.battery.BatteryCompleteActivity;
import phone.clean.android.optimize.hot_tools.battery.BatteryListActivity;
import phone.clean.android.optimize.hot_tools.battery.BatteryScanActivity;
import phone.clean.android.optimize.hot_tools.clipboard.ClipboardActivity;
import phone.clean.android.optimize.hot_tools.game.GameBoostActivity;
import phone.clean.android.optimize.hot_tools.game.GameListActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonListScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is static; a click in an earlier test may have left it off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        install("org.example.alpha", "Alpha");
        install("org.example.beta", "Beta");
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel is the text the rows show as the title, which is how rows are found as
        // Alpha and Beta.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the background work the screens start has landed. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds with a 10 ms sleep each, about 5 s in all; the final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts of the given view id in the list's laid-out rows. */
    private static List<String> texts(RecyclerView list, int id) {
        // Measuring and laying out first turns the adapter's current rows into children; 4000 px
        // is tall enough here to hold every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without the view, such as headers, are skipped.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private List<String> savedGames() {
        List<String> names = new ArrayList<>();
        // Reads package_name from every row of the package table in the app's game_boost database;
        // the query has no ORDER BY, so the order is whatever the database returns.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("game_boost").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT package_name FROM package", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    /** The check box of the list row titled title. */
    private static CheckBox check(RecyclerView list, String title) {
        // Lays the list out first so the rows being searched are the current children.
        texts(list, R.id.text_item_title);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_item_title);
            if (text != null && title.equals(text.getText().toString())) return list.getChildAt(i).findViewById(R.id.check_item_selected);
        }
        throw new AssertionError(title + " not shown");
    }

    /** The app count the battery list hands to the result screen when its button is clicked. */
    private static int clickBottom(BatteryListActivity activity) {
        activity.findViewById(R.id.button_bottom).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatteryCompleteActivity.class.getName(), next.getComponent().getClassName());
        // Returns 0 if the extra is absent.
        return next.getIntExtra(BatteryCompleteActivity.KEY_APP_COUNT, 0);
    }

    @Test
    public void batteryListShowsTimeLeftAndStopsTheCheckedApps() {
        BatteryManager battery = app.getSystemService(BatteryManager.class);
        // 2.75 Ah left at 1 A drawn: 2 h 45 min
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_750_000);
        // Charge counter is in microampere-hours and current in microamperes, negative while
        // discharging, so 2,750,000 / 1,000,000 = 2.75 h.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -1_000_000);

        BatteryListActivity activity = Robolectric.setupActivity(BatteryListActivity.class);
        // The hours text ends with a space; the minutes are 0.75 h × 60 = 45.
        assertEquals("2h ", ((TextView) activity.findViewById(R.id.text_hour)).getText().toString());
        assertEquals("45m", ((TextView) activity.findViewById(R.id.text_minute)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Rows start checked, and the select-all box unchecks them all.
        assertTrue(check(list, "Alpha").isChecked());
        ((CheckBox) activity.findViewById(R.id.check_select_all)).performClick();
        assertFalse(check(list, "Alpha").isChecked());
        // Only Beta is checked again, so one app is passed on and only Beta is stopped.
        check(list, "Beta").performClick();

        assertEquals(1, clickBottom(activity));
        ActivityManager am = activity.getSystemService(ActivityManager.class);
        // ShadowActivityManager keeps the last package passed to killBackgroundProcesses.
        assertEquals("org.example.beta", shadowOf(am).getBackgroundPackage());
        assertTrue(activity.isFinishing());
    }

    /** What the window manager does when a screen's window shows: its views (and Lottie) learn they are visible. */
    private static <A extends Activity> A shown(A activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return activity;
    }

    @Test
    public void batteryScanOpensTheListAndTheResultCountsTheStoppedApps() throws Exception {
        BatteryScanActivity scan = shown(Robolectric.setupActivity(BatteryScanActivity.class));
        // Each round advances the clock 200 ms, so the scan's timers and animations move on until
        // the scan finishes itself.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return scan.isFinishing();
        });
        assertEquals(BatteryListActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());

        // The result screen is opened directly with a count of 3, independent of the scan.
        Intent intent = new Intent(app, BatteryCompleteActivity.class).putExtra(BatteryCompleteActivity.KEY_APP_COUNT, 3);
        BatteryCompleteActivity complete = shown(Robolectric.buildActivity(BatteryCompleteActivity.class, intent).setup().get());
        View result = complete.findViewById(R.id.text_booster_result);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return result.getVisibility() == View.VISIBLE;
        });
        // The count is checked only once the result text has become visible.
        assertEquals("3", ((TextView) complete.findViewById(R.id.text_booster_cleaning_i)).getText().toString());
    }

    @Test
    public void selectAllChecksEveryRowAndTheButtonActsOnAll() {
        BatteryListActivity activity = Robolectric.setupActivity(BatteryListActivity.class);
        // no fuel gauge reading: no estimate, shown as 0h 0m
        assertEquals("0h 0m", ((TextView) activity.findViewById(R.id.text_hour)).getText().toString()
                + ((TextView) activity.findViewById(R.id.text_minute)).getText());
        // The titles read here are the full app list, which is later checked row by row.
        RecyclerView list = activity.findViewById(R.id.recycler);
        List<String> apps = texts(list, R.id.text_item_title);
        CheckBox all = activity.findViewById(R.id.check_select_all);
        // Unchecking one row must clear the select-all box.
        check(list, "Alpha").performClick();
        assertFalse(all.isChecked());

        all.performClick();
        // Relays the list out so the rows are rebound after select-all before each one is checked.
        texts(list, R.id.text_item_title);
        for (String app : apps) assertTrue(app, check(list, app).isChecked());
        // With every row checked, the count passed on must equal the number of rows.
        assertEquals(apps.size(), clickBottom(activity));
    }

    @Test
    public void gameCheckedInListShowsInBoostGridUntilUninstalled() throws Exception {
        GameListActivity games = Robolectric.setupActivity(GameListActivity.class);
        RecyclerView list = games.findViewById(R.id.recycler);
        // The game list loads its apps in the background; the test waits until Beta shows.
        waitFor(() -> texts(list, R.id.text_item_title).contains("Beta"));
        // The bottom button is hidden on this list, and checking a row saves it straight away.
        assertEquals(View.GONE, games.findViewById(R.id.button_bottom).getVisibility());

        check(list, "Alpha").performClick();
        check(list, "Beta").performClick();
        // Each checked game becomes one row in the package table.
        waitFor(() -> savedGames().size() == 2);
        // unchecking removes the row again
        check(list, "Alpha").performClick();
        waitFor(() -> savedGames().size() == 1);
        assertEquals("org.example.beta", savedGames().get(0));

        ActivityController<GameBoostActivity> boost = Robolectric.buildActivity(GameBoostActivity.class).setup();
        RecyclerView grid = boost.get().findViewById(R.id.recycler);
        // The grid shows saved games followed by an Add game tile, so two entries means Beta plus
        // the tile.
        waitFor(() -> texts(grid, R.id.text_item_app_name).size() == 2);
        assertEquals(List.of("Beta", "Add game"), texts(grid, R.id.text_item_app_name));

        shadowOf(app.getPackageManager()).deletePackage("org.example.beta");
        // Pausing and resuming makes the grid reload; a saved game that is no longer installed
        // must drop out of both the grid and the table.
        boost.pause().resume();
        waitFor(() -> texts(grid, R.id.text_item_app_name).size() == 1);
        assertEquals(List.of("Add game"), texts(grid, R.id.text_item_app_name));
        assertTrue(savedGames().isEmpty());
    }

    @Test
    public void clipboardTextIsListedAndDeleteEmptiesTheClipboard() {
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The clip is set before the screen is created, so the screen reads it during setup.
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "meet at noon"));

        ClipboardActivity activity = Robolectric.setupActivity(ClipboardActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertEquals(List.of("meet at noon"), texts(list, R.id.text_clipboard_content));
        Button delete = activity.findViewById(R.id.button_bottom);
        assertEquals("Delete", delete.getText().toString());
        assertTrue(delete.isEnabled());

        delete.performClick();
        // After delete, a clip is still present, but its first item has no text.
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
        assertTrue(texts(list, R.id.text_clipboard_content).isEmpty());
        // With nothing listed, the delete button is disabled.
        assertFalse(delete.isEnabled());
    }

    @Test
    public void clipItemsWithoutTextAreSkipped() {
        // The first item is a uri with no text, so only the added text item should be listed.
        ClipData clip = ClipData.newRawUri("photo", Uri.parse("content://media/external/images/1"));
        clip.addItem(new ClipData.Item("second item"));
        app.getSystemService(ClipboardManager.class).setPrimaryClip(clip);

        ClipboardActivity activity = Robolectric.setupActivity(ClipboardActivity.class);
        assertEquals(List.of("second item"), texts(activity.findViewById(R.id.recycler), R.id.text_clipboard_content));
    }
}
