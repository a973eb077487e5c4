/*
 * Shows one custom notification that invites the user into a cleaning or scanning screen, chosen
 * by an int type. showGuideNotification maps the type to four things: a target activity, the small
 * icon for the layout's image view, a big icon and a notification id. It then hands the remote
 * view and a PendingIntent for that activity to NotificationHelper. The class is a stateless
 * singleton, so each call is independent and nothing is kept between calls.
 */
package phone.clean.android.optimize.notification.guide;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import co.dorlevio.dorlevio_base.helper.PermissionUtils;
import co.dorlevio.dorlevio_base.helper.NotificationHelper;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.boost.BoostActivity;
import phone.clean.android.optimize.clean.adapter.expandable.QuickCleanExpandableActivity;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsActivity;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsPermissionActivity;
import phone.clean.android.optimize.hot_tools.battery.BatteryScanActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerActivity;
import phone.clean.android.optimize.safe.virus.VirusScanActivity;

/**
 * The TYPE_ constants are the values showGuideNotification switches on; any other int falls into
 * its default branch.
 */
public class GuideNotification {
    public static final int TYPE_APP_LOCK = 0;
    public static final int TYPE_VIRUS = 1;
    public static final int TYPE_JUNK = 2;
    public static final int TYPE_CPU = 3;
    public static final int TYPE_BATTERY = 4;
    public static final int TYPE_BOOST = 5;
    public static final int TYPE_CLEAR_NOTIFICATION = 6;

    private GuideNotification() {
    }

    private static final GuideNotification INSTANCE = new GuideNotification();

    public static GuideNotification getInstance() {
        return INSTANCE;
    }


    /**
     * Builds a fresh NotificationHelper and RemoteViews on every call, then overwrites the
     * defaults below only for the fields each case sets. Each type's id decides which of these
     * notifications a later call with the same id would collide with.
     */
    public void showGuideNotification(Context context, int type) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_guide);


        Intent intent = null;

        // Defaults are kept by any case that skips a field. CPU and battery keep id 2225, so the
        // two share it. Boost keeps the boost big icon, and clear-notification keeps the
        // clear-notification small icon.
        int iconId = R.mipmap.ic_notify_guide_clear_noti;
        int bigIconId = R.mipmap.ic_notify_guide_boost;
        int notificationId = 2225;
        switch (type) {
            case TYPE_APP_LOCK:
                intent = new Intent(context, VirusScanActivity.class);
                iconId = R.mipmap.ic_notify_guide_app_lock;
                bigIconId = R.mipmap.ic_notify_guide_app_lock;
                notificationId = 2222;
                break;
            case TYPE_VIRUS:
                intent = new Intent(context, VirusScanActivity.class);
                iconId = R.mipmap.ic_notify_guide_virus;
                bigIconId = R.mipmap.ic_notify_guide_virus;
                notificationId = 2223;
                break;
            case TYPE_JUNK:
                intent = new Intent(context, QuickCleanExpandableActivity.class);
                iconId = R.mipmap.ic_notify_guide_junk;
                bigIconId = R.mipmap.ic_notify_guide_junk;
                notificationId = 2224;
                break;
            case TYPE_CPU:
                intent = new Intent(context, CPUCoolerActivity.class);
                iconId = R.mipmap.ic_notify_guide_cpu;
                bigIconId = R.mipmap.ic_notify_guide_cpu;
                break;
            case TYPE_BATTERY:
                intent = new Intent(context, BatteryScanActivity.class);
                iconId = R.mipmap.ic_notify_guide_battery;
                bigIconId = R.mipmap.ic_notify_guide_battery;
                break;
            case TYPE_BOOST:
                intent = new Intent(context, BoostActivity.class);
                iconId = R.mipmap.ic_notify_guide_boost;
                notificationId = 2227;
                break;
            case TYPE_CLEAR_NOTIFICATION:
                // With notification access the user goes straight to the clearing screen; without
                // it they land on the permission screen first.
                if (PermissionUtils.hasNotificationAccess(context)) {
                    intent = new Intent(context, ClearNotificationsActivity.class);
                } else {
                    intent = new Intent(context, ClearNotificationsPermissionActivity.class);
                }
                bigIconId = R.mipmap.ic_notify_guide_clear_noti;
                notificationId = 2228;
                break;
            default:
                intent = null;
                iconId = 0;
                bigIconId = 0;
                notificationId = 0;
                break;
        }

        // Only the small icon goes into the layout; the big icon travels separately as an argument
        // to the helper.
        remoteViews.setImageViewResource(R.id.image_noti_guide_icon, iconId);

        // Request code 0 is used for every type.
        notificationHelper.showCustomNotification(notificationId, bigIconId, remoteViews, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE), false, true);

    }

}
