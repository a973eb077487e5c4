/*
 * Runs as a sticky foreground service that holds an important binding to ZenService, so each side
 * finds out when the other goes. onCreate binds, onServiceDisconnected starts ZenService again as
 * a foreground service, onStartCommand puts this service in the foreground with notification id
 * 1002, and onDestroy drops the binding. The static foregroundNotification helper builds the
 * notification for both services, and first creates its channel on Android O and later.
 */
package phone.clean.android.optimize.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.guard.GuardConnection;

import phone.clean.android.optimize.R;

/**
 * Keeps ZenService running: binds it through GuardConnection and starts it again when it goes
 * (ZenService does the same for this one).
 */
public class GuardService extends Service {
    /**
     * This connection is used only for its disconnect callback; the binder that onServiceConnected
     * receives is never kept.
     */
    private final ServiceConnection zenConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays: it connects again once ZenService runs.
            ContextCompat.startForegroundService(GuardService.this, new Intent(GuardService.this, ZenService.class));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        bindService(new Intent(this, ZenService.class), zenConnection, Context.BIND_IMPORTANT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start request, so a service started through startForegroundService
        // always enters the foreground. START_STICKY asks the system to create the service again
        // after it is killed.
        startForeground(1002, foregroundNotification(this, "channel_guard_service", R.string.guard_service_channel, R.string.guard_service_running));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns an empty GuardConnection stub. The peer service relies on the binding itself,
        // not on any method of the stub.
        return new GuardConnection.Stub() {
        };
    }

    @Override
    public void onDestroy() {
        unbindService(zenConnection);
        super.onDestroy();
    }

    /** The quiet notification a service of the app runs in the foreground with, on its own channel. */
    static Notification foregroundNotification(Context context, String channelId, int nameRes, int textRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_MIN keeps the notification low in the shade and silent. The channel is
            // created each time the helper is called.
            manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(nameRes), NotificationManager.IMPORTANCE_MIN));
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_notification_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(textRes))
                .build();
    }
}
