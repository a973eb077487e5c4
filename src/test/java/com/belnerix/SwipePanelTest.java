/*
 * Robolectric tests for the swipe panel's launcher model and its tools. One test checks that a
 * first load stores one default favourite and nine default tools and hands them to the listener in
 * a fixed callback order. Another checks that deleting a stored favourite or tool removes its row.
 * A third taps each quick-setting tool and asserts the device state the shadows report and the
 * icon resource the toggle shows afterwards. setUp clears the static instance of three toggle
 * classes before each test.
 */
package com.belnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.belnerix.action.AutoRotateToggle;
import com.belnerix.action.SwipeActions;
import com.belnerix.action.BluetoothToggle;
import com.belnerix.action.BrightnessToggle;
import com.belnerix.action.FlashlightToggle;
import com.belnerix.action.RingerToggle;
import com.belnerix.action.ScreenTimeoutToggle;
import com.belnerix.action.WifiHelper;
import com.belnerix.view.AngleItemStartUp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.ZenApplication;

@RunWith(RobolectricTestRunner.class)
public class SwipePanelTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the toggles are singletons holding the first caller's system services
        for (Class<?> c : new Class<?>[]{BluetoothToggle.class, RingerToggle.class, BrightnessToggle.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
    }

    /**
     * Adds a launcher activity that also carries the given category. An app with
     * CATEGORY_APP_BROWSER is what the first load is expected to choose as its default favourite.
     */
    private ComponentName installApp(String pkg, String label, String category) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c).nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(category);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, launcher);
        return c;
    }

    /** Records what LauncherModel hands on, in order. */
    static class Listener implements LauncherModel.LauncherListener {
        final List<String> calls = new ArrayList<>();
        /**
         * Each field keeps the last list passed to its callback.
         */
        ArrayList<FavoriteApp> items, apps;
        ArrayList<SwipeItem> tools;

        public void onLoadingStarted() { calls.add("started"); }
        public void onItemsLoaded(ArrayList<FavoriteApp> items) { calls.add("items"); this.items = items; }
        public void onShortcutsLoaded(ArrayList<SwipeItem> tools) { calls.add("tools"); this.tools = tools; }
        public void onAppsLoaded(ArrayList<FavoriteApp> apps) { calls.add("apps"); this.apps = apps; }
        public void onReady() { calls.add("ready"); }
    }

    @Test
    public void firstStartLoadsDefaultFavouritesAndToolsAndHandsThemWithTheAppsToTheListener() {
        ComponentName notes = installApp("org.example.notes", "Notes", Intent.CATEGORY_DEFAULT);
        ComponentName browser = installApp("org.example.browser", "Browser", Intent.CATEGORY_APP_BROWSER);
        Listener listener = new Listener();
        LauncherModel model = ((ZenApplication) app).setLauncher(listener);
        model.startLoading();
        // The second load must not insert defaults again, which is why exactly one favourite is
        // expected below.
        model.startLoading(); // defaults only once

        // Only the first five callbacks are checked, since the repeated load may add more. The
        // full app list is expected to arrive after onReady.
        assertEquals(Arrays.asList("started", "items", "tools", "ready", "apps"), listener.calls.subList(0, 5));
        assertEquals(1, listener.items.size());
        assertEquals(browser, listener.items.get(0).launchIntent.getComponent());
        // The stored favourite is expected to be built with a bitmap icon.
        assertTrue(listener.items.get(0).hasBitmapIcon);
        // There are nine default tools, and the flashlight tool comes first.
        assertEquals(9, listener.tools.size());
        assertEquals(app.getString(R.string.swipe_flash), listener.tools.get(0).title);
        List<ComponentName> apps = new ArrayList<>();
        for (FavoriteApp a : listener.apps) apps.add(a.component);
        // In the full app list the browser must appear and come before the notes app.
        assertTrue(apps.indexOf(browser) >= 0 && apps.indexOf(browser) < apps.indexOf(notes));
        assertEquals("Browser", listener.apps.get(apps.indexOf(browser)).title.toString());
    }

    @Test
    public void deletingAFavouriteOrToolRemovesItsRow() {
        installApp("org.example.browser", "Browser", Intent.CATEGORY_APP_BROWSER);
        Listener listener = new Listener();
        LauncherModel model = ((ZenApplication) app).setLauncher(listener);
        model.startLoading();

        // deleteItem is expected to return the number of rows removed, 1, which leaves no
        // favourites. deleteByAction on the first tool likewise drops the tools from nine to
        // eight.
        assertEquals(1, model.getApps(app).get(0).deleteItem(app));
        assertTrue(model.getApps(app).isEmpty());
        assertEquals(1, model.getShortcuts(app).get(0).deleteByAction(app));
        assertEquals(8, model.getShortcuts(app).size());
    }

    /**
     * Returns the resource id the drawable was created from, so icon checks compare against
     * R.drawable ids.
     */
    private static int icon(BitmapDrawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /** A tap on the fan's tool with this title, as the swipe panel hands it on. */
    private void tap(int title) {
        SwipeItem tool = new SwipeItem();
        tool.title = app.getString(title);
        SwipeActions.getInstance().performSwipeAction(app, new AngleItemStartUp(app), tool, null);
    }

    @Test
    public void togglesChangeDeviceStateAndTheirIconsFollow() {
        // Flash support, the camera permission and notification-policy access are granted up
        // front, so every toggle below runs with those conditions met.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        tap(R.string.swipe_flash);
        // Reads the camera held in FlashlightToggle's static field. The first tap is expected to
        // set torch mode, and the second to release the camera and switch to the off icon.
        Camera camera = ReflectionHelpers.getStaticField(FlashlightToggle.class, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flashlight_on, icon(FlashlightToggle.getInstance().getIcon(app)));
        tap(R.string.swipe_flash);
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(R.drawable.ic_flashlight_off, icon(FlashlightToggle.getInstance().getIcon(app)));

        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Wi-Fi starts off, so one tap must turn it on.
        wifi.setWifiEnabled(false);
        tap(R.string.swipe_wifi);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_wifi_on, icon(WifiHelper.getIcon(app)));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        tap(R.string.swipe_bluetooth);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(R.drawable.ic_bluetooth_on, icon(BluetoothToggle.getInstance().getIcon(app)));

        AudioManager audio = app.getSystemService(AudioManager.class);
        // From normal, one tap of the mute tool is expected to give silent mode.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        tap(R.string.swipe_mute);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(R.drawable.ic_ringer_silent, icon(RingerToggle.getInstance(app).getIcon(app)));

        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // In manual mode, one tap is expected to raise brightness from 100 to 190 and show the 75
        // icon.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        tap(R.string.swipe_screenbrightness);
        assertEquals(190, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(R.drawable.ic_screen_lightness_75, icon(BrightnessToggle.getInstance(app).getIcon(app)));

        // Auto-rotate starts at 0, and one tap is expected to make it 1.
        AutoRotateToggle.setAutoRotate(app.getContentResolver(), 0);
        tap(R.string.swipe_autorotation);
        assertEquals(1, AutoRotateToggle.isAutoRotate(app));
        assertEquals(R.drawable.ic_auto_orientation_on, icon(AutoRotateToggle.getAutoRotateIcon(app)));

        // A timeout of 120000 ms, two minutes, is expected to step to 15000 ms, 15 seconds, on one
        // tap.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
        tap(R.string.swipe_screenlock);
        assertEquals(15000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(R.drawable.ic_screen_timeout_15s, icon(ScreenTimeoutToggle.getInstance().getIcon(app)));
    }
}
