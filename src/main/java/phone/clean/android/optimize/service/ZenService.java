/*
 * Ties app state to the service's lifetime. onCreate loads the user-app list on a background
 * thread, registers on the EventBus, shows the shortcut when the stored flag is set, binds
 * GuardService and starts listening to the screen. onDestroy undoes the listener, the binding and
 * the EventBus registration. appList is a static field that the loader thread replaces whole, so
 * readers see the empty list until loading ends and the finished list after that.
 */
package phone.clean.android.optimize.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.memory.DeviceMemoryUtils;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import app.guard.GuardConnection;

import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.notifications.shortcut.CloseShortcutActivity;
import phone.clean.android.optimize.notifications.shortcut.ShortcutNotifier;
import phone.clean.android.optimize.notifications.shortcut.ShortcutStateEvent;
import phone.clean.android.optimize.screen.ScreenListener;

/**
 * The app's foreground service: keeps the list of apps the boost shortcut stops, shows the
 * shortcut notification while SHORTCUT_ENABLE is on (following ShortcutStateEvent), and counts
 * screen unlocks. It and GuardService bind each other through GuardConnection and start the other
 * again when it goes.
 */
public class ZenService extends Service {
    /**
     * Volatile, so a list assigned on the loader thread is visible to callers on other threads. It
     * starts empty instead of null, so getAppList never returns null before loading ends.
     */
    private static volatile List<AppInfo> appList = new ArrayList<>();

    private ScreenListener screenListener;

    private final ServiceConnection guardConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays: it connects again once the guard runs.
            ContextCompat.startForegroundService(ZenService.this, new Intent(ZenService.this, GuardService.class));
        }
    };

    /** The apps the boost shortcut stops: the installed user apps, loaded when the service starts. */
    public static List<AppInfo> getAppList() {
        return appList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigns the finished list in one step instead of filling the old list, so no reader ever
        // sees a half-built list.
        new Thread(() -> appList = PackageUtils.listAppInfos(this, false)).start();
        EventBus.getDefault().register(this);
        // The default is true, so the shortcut shows until the user turns it off.
        if (MMKV.defaultMMKV().decodeBool(CloseShortcutActivity.KEY_SHORTCUT_ENABLE, true)) {
            showShortcut();
        }
        bindService(new Intent(this, GuardService.class), guardConnection, Context.BIND_IMPORTANT);
        screenListener = new ScreenListener(this);
        // Only unlocks are reported; screen on and screen off do nothing.
        screenListener.startListening(new ScreenListener.Callback() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }

            @Override
            public void onUserPresent() {
                FirebaseEventSender.sendUnlockScreen();
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification id 1001 differs from GuardService's 1002, so both foreground notifications
        // can be shown at the same time.
        startForeground(1001, GuardService.foregroundNotification(this, "channel_zen", R.string.zen_service_channel, R.string.zen_service_running));
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShortcutStateEvent(ShortcutStateEvent event) {
        // Delivered on the main thread. Enabling draws the notification again with the current
        // memory usage percentage.
        if (event.getEnabled()) {
            showShortcut();
        } else {
            ShortcutNotifier.getInstance().cancelNotification(this);
        }
    }

    private void showShortcut() {
        ShortcutNotifier.getInstance().showNotification(this, DeviceMemoryUtils.getMemoryUsagePercent(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new GuardConnection.Stub() {
        };
    }

    @Override
    public void onDestroy() {
        // Cleanup matches onCreate: the unbind pairs with the bind, and unregistering stops events
        // from reaching a destroyed service.
        screenListener.stopListening();
        unbindService(guardConnection);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
