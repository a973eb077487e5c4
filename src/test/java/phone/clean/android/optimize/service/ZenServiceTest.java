/*
 * Robolectric tests of the app's foreground service and the shortcut notification it posts with id
 * 868. setUp fakes 4 GB of memory with 1.5 GB free, a camera flash and the shortcut setting on;
 * each test starts the service, inflates the notification's remote views and clicks them, and
 * tearDown destroys the service and turns the torch and the app's flashlight flag off. The tests
 * cover the memory ring and tool buttons, the flashlight toggle, turning the shortcut off and back
 * on, and the setting being off.
 */
package phone.clean.android.optimize.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belnerix.action.FlashlightToggle;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.ZenApplication;
import phone.clean.android.optimize.boost.BoostActivity;
import phone.clean.android.optimize.clean.adapter.expandable.QuickCleanExpandableActivity;
import phone.clean.android.optimize.hot_tools.battery.BatteryScanActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerActivity;
import phone.clean.android.optimize.notifications.shortcut.CloseShortcutActivity;
import phone.clean.android.optimize.notifications.shortcut.ShortcutReceiver;
import phone.clean.android.optimize.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZenServiceTest {
    private Application app;
    private NotificationManager notifications;
    private ServiceController<ZenService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 1.5 GB free of 4 GB: 63% in use
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_500_000_000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        MMKV.defaultMMKV().encode("SHORTCUT_ENABLE", true);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        // Torch state lives in a singleton and a static flag on the application, so both are reset
        // to keep one test's torch from carrying into the next.
        FlashlightToggle.getInstance().turnOff();
        ZenApplication.setFlashlightStatus(false);
    }

    private void startService() {
        // Starts with no flags and start id 1.
        service = Robolectric.buildService(ZenService.class).create().startCommand(0, 1);
    }

    /** The shortcut notification as the shade shows it, or null. */
    private View shortcut() {
        Notification notification = shadowOf(notifications).getNotification(868);
        // Applying the remote views inflates them into a real view tree whose clicks fire the
        // notification's click actions; callers reread it after each change to get the latest
        // posted version.
        return notification == null ? null : notification.contentView.apply(app, new FrameLayout(app));
    }

    private Intent click(View notification, int id) {
        notification.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started activity is read from the application, since notification clicks start
        // screens outside any activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startPostsTheShortcutWithTheRamRingAndItsButtonsOpenTheTools() {
        startService();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        View shortcut = shortcut();

        // 63% sweeps from 12 o'clock past 6 but not to 9 o'clock
        Bitmap ring = ((BitmapDrawable) ((ImageView) shortcut.findViewById(R.id.image_shortcut_memory)).getDrawable()).getBitmap();
        // The ring is sampled at three points: right edge and bottom in the filled color, left
        // edge in the track color. 2.5 GB used of 4 GB is 62.5%, or 225 degrees, which passes 180
        // but stops short of 270. Using half the height as the bottom point's x assumes a square
        // bitmap.
        int middle = ring.getHeight() / 2;
        assertEquals(0xFF1898FB, ring.getPixel(ring.getWidth() - 2, middle));
        assertEquals(0xFF1898FB, ring.getPixel(middle, ring.getHeight() - 2));
        assertEquals(0xFFEAEFF5, ring.getPixel(2, middle));

        assertEquals(BoostActivity.class.getName(), click(shortcut, R.id.layout_shortcut_boost).getComponent().getClassName());
        assertEquals(CPUCoolerActivity.class.getName(), click(shortcut, R.id.layout_shortcut_cpu).getComponent().getClassName());
        assertEquals(QuickCleanExpandableActivity.class.getName(), click(shortcut, R.id.layout_shortcut_clean).getComponent().getClassName());
        assertEquals(BatteryScanActivity.class.getName(), click(shortcut, R.id.layout_shortcut_battery).getComponent().getClassName());
    }

    @Test
    public void flashlightButtonTogglesTheTorchAndRedraws() {
        startService();
        click(shortcut(), R.id.layout_shortcut_flashlight);
        assertTrue(FlashlightToggle.getInstance().isTorchOn());
        // Each toggle reposts the notification, so the icon is read from a fresh shortcut() and
        // identified by the resource it was created from.
        ImageView icon = shortcut().findViewById(R.id.image_shortcut_flashlight);
        assertEquals(R.mipmap.ic_shortcut_flashlight_on, shadowOf(icon.getDrawable()).getCreatedFromResId());

        click(shortcut(), R.id.layout_shortcut_flashlight);
        assertFalse(FlashlightToggle.getInstance().isTorchOn());
        icon = shortcut().findViewById(R.id.image_shortcut_flashlight);
        assertEquals(R.mipmap.ic_shortcut_flashlight_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closeButtonOpensTheCloseScreenWhoseTurnOffRemovesTheShortcutAndSettingsBringsItBack() {
        startService();
        Intent close = click(shortcut(), R.id.layout_shortcut_close);
        assertEquals(CloseShortcutActivity.class.getName(), close.getComponent().getClassName());

        CloseShortcutActivity screen = Robolectric.buildActivity(CloseShortcutActivity.class, close).setup().get();
        screen.findViewById(R.id.text_close_shortcut_turn_off).performClick();
        // the click binding takes one click per frame
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // Turning it off both removes the 868 notification and stores false under SHORTCUT_ENABLE.
        assertNull(shortcut());
        assertFalse(MMKV.defaultMMKV().decodeBool("SHORTCUT_ENABLE", true));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Flipping the settings switch posts the shortcut notification again.
        settings.findViewById(R.id.switch_settings_noti_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shortcut());
    }

    @Test
    public void shortcutOffMeansNoShortcutAndTheReceiverCloseTypeAndUnlocksAreHandled() {
        MMKV.defaultMMKV().encode("SHORTCUT_ENABLE", false);
        MMKV.defaultMMKV().encode("register_a", "key");
        startService();
        // The service still runs in the foreground with the setting off; only the shortcut
        // notification is left out.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertNull(shortcut());

        // the receiver's close type opens the close screen in a task of its own
        new ShortcutReceiver().onReceive(app, new Intent().putExtra(ShortcutReceiver.EXTRA_SHORTCUT_TYPE, ShortcutReceiver.TYPE_CLOSE));
        Intent close = shadowOf(app).getNextStartedActivity();
        assertEquals(CloseShortcutActivity.class.getName(), close.getComponent().getClassName());
        assertTrue((close.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // with the remote key set, a screen unlock is counted
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog captures log calls, so the unlock event is found as a message starting with
        // unlock_screen under the FirebaseAnalytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("unlock_screen")));
    }
}
