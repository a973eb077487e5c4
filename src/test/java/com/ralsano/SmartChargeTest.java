/*
 * Drives the charging screen and the battery-time estimate through real broadcasts. Power
 * broadcasts are delivered by idling the main looper, and the activity the app started is read
 * back. The SMART_CHARGE_ENABLE flag in MMKV decides whether plugging in opens RalsaNoActivity,
 * and unplugging finishes it. The estimate test writes a level history into the battery database
 * and adds the current reading by broadcast. It then checks the hours and minutes
 * BatteryListActivity shows.
 */
package com.ralsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.ralsano.db.BatteryLevelTable;
import com.ralsano.db.BatteryUsageDbHelper;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.ZenApplication;
import phone.clean.android.optimize.hot_tools.battery.BatteryListActivity;

@RunWith(RobolectricTestRunner.class)
public class SmartChargeTest {
    /**
     * One hour in milliseconds, the unit of the recorded timestamps.
     */
    private static final long HOUR = 3_600_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Receivers run only when the main looper is idled; returns null when nothing was started,
     * which the disabled case relies on.
     */
    private Intent plug(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void chargerOpensTheScreenWithTimeAndDateAndUnpluggingClosesIt() {
        MMKV.defaultMMKV().encode("SMART_CHARGE_ENABLE", true);
        Intent started = plug(Intent.ACTION_POWER_CONNECTED);
        assertEquals(RalsaNoActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric 4.18.1 can't load WallpaperManager on SDK 35 (its shadow names an SDK 36 class),
        // so the blurred wallpaper is given as already made.
        ColorDrawable wallpaper = new ColorDrawable(Color.BLUE);
        // This has to be set before the activity is built, since the screen is expected to use
        // this very drawable as its background.
        ReflectionHelpers.setStaticField(ZenApplication.class, "blurWallpaper", wallpaper);
        RalsaNoActivity screen = Robolectric.buildActivity(RalsaNoActivity.class, started).setup().get();
        assertSame(wallpaper, screen.findViewById(R.id.clear_root_layout).getBackground());
        assertTrue(((TextView) screen.findViewById(R.id.tv_clock)).getText().toString().matches("\\d\\d:\\d\\d"));
        // Expects a word, a comma, a word and a day of one or two digits, for example a day name
        // and a month name.
        assertTrue(((TextView) screen.findViewById(R.id.tv_date)).getText().toString().matches("\\w+, \\w+ \\d{1,2}"));
        assertFalse(screen.isFinishing());

        plug(Intent.ACTION_POWER_DISCONNECTED);
        // The same running instance is checked, so the disconnect broadcast itself must finish it.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withSmartChargeOffNothingOpens() {
        MMKV.defaultMMKV().encode("SMART_CHARGE_ENABLE", false);
        assertNull(plug(Intent.ACTION_POWER_CONNECTED));
    }

    @Test
    public void batterySaverShowsTheTimeLeftFromTheLevelHistory() {
        // The history starts nine hours back, so the last unplug at 7 h lies 2 h before now.
        long start = System.currentTimeMillis() - 9 * HOUR;
        SQLiteDatabase db = new BatteryUsageDbHelper(app).getWritableDatabase();
        // a past run, 100% to 60% in 4 h, ended by plugging in
        BatteryLevelTable.record(db, start, 100, false);
        BatteryLevelTable.record(db, start + 4 * HOUR, 60, false);
        // a repeated reading is not a new one: the run still ends at 4 h
        BatteryLevelTable.record(db, start + 4 * HOUR + HOUR / 2, 60, false);
        BatteryLevelTable.record(db, start + 5 * HOUR, 61, true);
        BatteryLevelTable.record(db, start + 6 * HOUR, 100, true);
        // unplugged again at 100%, 2 h before now
        BatteryLevelTable.record(db, start + 7 * HOUR, 100, false);
        db.close();
        // now 90%: the system's battery broadcast adds the reading
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 90);

        // 6 h for 50 levels: 90 levels left last 10 h 48 min
        BatteryListActivity saver = Robolectric.setupActivity(BatteryListActivity.class);
        assertEquals("10h ", ((TextView) saver.findViewById(R.id.text_hour)).getText().toString());
        assertEquals("48m", ((TextView) saver.findViewById(R.id.text_minute)).getText().toString());
    }
}
