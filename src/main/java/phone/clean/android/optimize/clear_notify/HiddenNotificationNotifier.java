/*
 * Builds and posts one custom notification summing up hidden notifications, with a tap target that
 * depends on whether notification access is granted. With a non-empty list it shows the count, a
 * remove label and icons of up to six distinct apps. With a null or empty list it hides the icon
 * row and shows the zero-count text and an enter label. Each call rebuilds the whole view and
 * posts it under the same id 565. The class is a singleton with no state of its own.
 */
package phone.clean.android.optimize.clear_notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import co.dorlevio.dorlevio_base.db.hidden_notifications.HiddenNotification;
import co.dorlevio.dorlevio_base.helper.ImageUtils;
import co.dorlevio.dorlevio_base.helper.NotificationHelper;
import co.dorlevio.dorlevio_base.helper.PermissionUtils;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsActivity;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsPermissionActivity;

public class HiddenNotificationNotifier {
    private static final HiddenNotificationNotifier instance = new HiddenNotificationNotifier();
    public static HiddenNotificationNotifier getInstance() {return instance;}
    private HiddenNotificationNotifier() {}

    public void showNotification(Context context, List<HiddenNotification> notifications) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notification_hidden_notifications);

        // Access is checked on every call, so the tap opens the clear screen once access exists
        // and the permission screen until then.
        Intent intent = PermissionUtils.hasNotificationAccess(context) ?
                new Intent(context, ClearNotificationsActivity.class) :
                new Intent(context, ClearNotificationsPermissionActivity.class);
        // Request code 0 and no update flag are used, so later calls reuse the same PendingIntent.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // Matches the six image views, image_1 to image_6, filled below.
        int maxIcons = 6;
        // A null list is handled the same way as an empty one.
        if (notifications != null && notifications.size() > 0) {
            customView.setTextViewText(R.id.text_enter_remove, context.getString(R.string.remove));
            customView.setTextViewText(R.id.text_notifications_info,
                    context.getString(R.string.notification_count_in_notification_bar, notifications.size()));

            List<String> packages = new ArrayList<>();
            int count = 0;
            for (HiddenNotification n : notifications) {
                // Icons are taken per distinct package in list order, capped at maxIcons (6). For
                // example, packages A, A, B give count 2 and show icons for A and B.
                if (packages.contains(n.getPackageName())) continue;
                packages.add(n.getPackageName());
                count++;
                if (count >= maxIcons) break;
            }
            // count is at least 1 whenever this branch runs, because the first notification's
            // package is always added.
            if (count > 0) {
                customView.setViewVisibility(R.id.layout_icons, View.VISIBLE);
                // Icons fill image_1 through image_count in package order; for count 3, only
                // image_1 to image_3 get bitmaps.
                try {
                    customView.setImageViewBitmap(R.id.image_1, ImageUtils.drawableToBitmap(PackageUtils.getAppInfo(context, packages.get(0)).getIcon()));
                    if (count > 1) {
                        customView.setImageViewBitmap(R.id.image_2, ImageUtils.drawableToBitmap(PackageUtils.getAppInfo(context, packages.get(1)).getIcon()));
                        if (count > 2) {
                            customView.setImageViewBitmap(R.id.image_3, ImageUtils.drawableToBitmap(PackageUtils.getAppInfo(context, packages.get(2)).getIcon()));
                            if (count > 3) {
                                customView.setImageViewBitmap(R.id.image_4, ImageUtils.drawableToBitmap(PackageUtils.getAppInfo(context, packages.get(3)).getIcon()));
                                if (count > 4) {
                                    customView.setImageViewBitmap(R.id.image_5, ImageUtils.drawableToBitmap(PackageUtils.getAppInfo(context, packages.get(4)).getIcon()));
                                    if (count > 5) {
                                        customView.setImageViewBitmap(R.id.image_6, ImageUtils.drawableToBitmap(PackageUtils.getAppInfo(context, packages.get(5)).getIcon()));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception from any icon lookup or conversion stops the remaining icons
                    // and keeps those already set, and the notification is still posted below.
                    e.printStackTrace();
                }
            }
        } else {
            customView.setViewVisibility(R.id.layout_icons, View.GONE);
            customView.setTextViewText(R.id.text_notifications_info, context.getString(R.string.notification_count_in_notification_bar_0));
            customView.setTextViewText(R.id.text_enter_remove, context.getString(R.string.enter));
        }

        // Posted with the fixed id 565 from both branches, with the PendingIntent chosen above.
        notificationHelper.showCustomNotification(565, R.mipmap.ic_notification_logo, customView, pi, false);
    }
}
