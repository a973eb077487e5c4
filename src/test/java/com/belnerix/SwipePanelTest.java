package com.belnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.belnerix.action.AutoRotateToggle;
import com.belnerix.action.BluetoothToggle;
import com.belnerix.action.BrightnessToggle;
import com.belnerix.action.FlashlightToggle;
import com.belnerix.action.RingerToggle;
import com.belnerix.action.ScreenTimeoutToggle;
import com.belnerix.action.WifiHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import phone.clean.android.optimize.R;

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

    private ComponentName installApp(String pkg, String category) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(category);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, launcher);
        return c;
    }

    private Cursor favorites(int type) {
        return app.getContentResolver().query(FavoritesContract.Uris.FAVORITES_URI, null,
                "item_type=?", new String[]{String.valueOf(type)}, null);
    }

    @Test
    public void providerLoadsDefaultFavouritesAndToolsOnFirstStartOnly() throws Exception {
        ComponentName browser = installApp("org.example.browser", Intent.CATEGORY_APP_BROWSER);
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(FavoritesContract.Uris.FAVORITES_URI);
        FavoritesProvider provider = (FavoritesProvider) client.getLocalContentProvider();
        client.close();

        provider.loadDefaultFavorites(R.xml.default_workspace);
        provider.loadDefaultFavorites(R.xml.default_workspace);

        try (Cursor apps = favorites(1); Cursor tools = favorites(2)) {
            assertEquals(1, apps.getCount());
            apps.moveToFirst();
            assertEquals(browser, Intent.parseUri(apps.getString(apps.getColumnIndexOrThrow("item_intent")), 0).getComponent());
            assertEquals(9, tools.getCount());
            tools.moveToFirst();
            assertEquals(app.getString(R.string.swipe_flash), tools.getString(tools.getColumnIndexOrThrow("item_title")));
            assertEquals("swipe_flash", tools.getString(tools.getColumnIndexOrThrow("item_action")));
        }
    }

    private static int icon(BitmapDrawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void togglesChangeDeviceStateAndTheirIconsFollow() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        FlashlightToggle.getInstance().toggle(app);
        Camera camera = ReflectionHelpers.getStaticField(FlashlightToggle.class, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flashlight_on, icon(FlashlightToggle.getInstance().getIcon(app)));
        FlashlightToggle.getInstance().toggle(app);
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(R.drawable.ic_flashlight_off, icon(FlashlightToggle.getInstance().getIcon(app)));

        WifiManager wifi = (WifiManager) app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(false);
        WifiHelper.setWifiEnabled(app, !WifiHelper.isWifiEnabled(app));
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_wifi_on, icon(WifiHelper.getIcon(app)));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        BluetoothToggle.getInstance().toggle();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(R.drawable.ic_bluetooth_on, icon(BluetoothToggle.getInstance().getIcon(app)));

        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        RingerToggle.getInstance(app).cycleRingerMode();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(R.drawable.ic_ringer_silent, icon(RingerToggle.getInstance(app).getIcon(app)));

        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        BrightnessToggle.getInstance(app).cycleBrightness(app);
        assertEquals(190, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(R.drawable.ic_screen_lightness_75, icon(BrightnessToggle.getInstance(app).getIcon(app)));

        AutoRotateToggle.setAutoRotate(app.getContentResolver(), 1);
        assertEquals(1, AutoRotateToggle.isAutoRotate(app));
        assertEquals(R.drawable.ic_auto_orientation_on, icon(AutoRotateToggle.getAutoRotateIcon(app)));

        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
        ScreenTimeoutToggle.getInstance().resetTimeout(app);
        assertEquals(15000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(R.drawable.ic_screen_timeout_15s, icon(ScreenTimeoutToggle.getInstance().getIcon(app)));
    }
}
