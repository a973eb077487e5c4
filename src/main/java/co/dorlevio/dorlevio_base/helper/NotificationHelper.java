/*
 * Posts and cancels notifications whose body is a RemoteViews layout that the caller supplies,
 * always on one channel. The constructor looks up the system NotificationManager and, from Android
 * 8.0, registers that channel under the app's label at default importance. The helper keeps the
 * context and manager for later posts, and each post or cancel is keyed by the caller's id.
 */
package co.dorlevio.dorlevio_base.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Posts the app's custom-view notifications on its own channel.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "zen_channel";

    private final Context context;
    private final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating a channel with the same id again on each
        // construction does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void showCustomNotification(int id, int smallIcon, RemoteViews remoteViews, PendingIntent contentIntent, boolean ongoing) {
        // autoCancel defaults to false, so tapping the notification leaves it in place.
        showCustomNotification(id, smallIcon, remoteViews, contentIntent, ongoing, false);
    }

    public void showCustomNotification(int id, int smallIcon, RemoteViews remoteViews, PendingIntent contentIntent, boolean ongoing, boolean autoCancel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setCustomContentView(remoteViews)
                .setContentIntent(contentIntent)
                .setOngoing(ongoing)
                .setAutoCancel(autoCancel)
                .setOnlyAlertOnce(true);
        // Because onlyAlertOnce is set, posting again under the same id updates the view without a
        // new sound or vibration.
        manager.notify(id, builder.build());
    }

    public void cancelNotification(int id) {
        manager.cancel(id);
    }
}
