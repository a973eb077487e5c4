/*
 * Relays screen-on, screen-off and device-unlock broadcasts to a single callback through one
 * receiver registered on the application context. register drops any earlier receiver before
 * adding its own, so only the latest callback hears events. unregister may be called any number of
 * times.
 */
package top.lanletia.applock.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;

/**
 * Tells one callback when the screen turns on or off and when the user unlocks the device.
 */
public class ScreenMonitor {
    private static final ScreenMonitor INSTANCE = new ScreenMonitor();

    public interface ScreenCallback {
        void onUserPresent();

        void onScreenOn();

        void onScreenOff();
    }

    /**
     * The receiver currently registered, or null when there is none; unregister relies on this so
     * it never unregisters twice, which would throw IllegalArgumentException.
     */
    private BroadcastReceiver receiver;

    public static ScreenMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the callback under the caller's identify key, replacing an earlier registration.
     */
    public void register(String key, ScreenCallback callback) {
        unregister();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    callback.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    callback.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    callback.onUserPresent();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registering on the application context keeps the receiver alive independently of any
        // activity, until unregister is called.
        DorlevioBaseApplication.getContext().registerReceiver(receiver, filter);
    }

    public void unregister() {
        if (receiver != null) {
            DorlevioBaseApplication.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
