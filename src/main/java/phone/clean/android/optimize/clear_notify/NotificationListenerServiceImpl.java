/*
 * Hides notifications from apps on an ignore list and records what it hid. A posted notification
 * from an ignored package that has a title or text is cancelled. When such a notification is
 * removed, by that cancel or otherwise, it becomes a HiddenNotification: it is posted on EventBus,
 * put first in the in-memory list, shown in the summary notification and inserted into the
 * database on a worker thread. Both lists start empty, are filled from their databases on worker
 * threads and merged on the main thread, and EventBus events replace the hidden list or add and
 * remove ignored packages.
 */
package phone.clean.android.optimize.clear_notify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import co.dorlevio.dorlevio_base.db.hidden_notifications.HiddenNotificationDatabase;
import co.dorlevio.dorlevio_base.db.hidden_notifications.HiddenNotification;
import co.dorlevio.dorlevio_base.db.hidden_notifications.NotificationDatabaseProvider;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackageDatabase;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackageDatabaseProvider;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class NotificationListenerServiceImpl
        extends NotificationListenerService {
    /**
     * Checked by package name on every posted and removed notification; changed only on the main
     * thread, by the load merge and the IgnorePackage event.
     */
    List<IgnorePackage> ignoredPackages;
    IgnorePackageDatabase ignorePackageDatabase;

    /**
     * Newest entry first; the whole list is handed to the summary notifier after each new entry.
     */
    List<HiddenNotification> hiddenNotifications;
    /**
     * Set by the load thread and again by each insert thread; onDestroy closes whatever instance
     * it holds if that instance is still open.
     */
    HiddenNotificationDatabase hiddenNotificationDatabase;

    private void loadHiddenNotifications() {
        // Opening and querying the database run off the main thread.
        new Thread(() -> {
            hiddenNotificationDatabase = NotificationDatabaseProvider.getInstance().getDatabase(getApplicationContext());
            // The loaded rows are added on the main thread, where the callbacks use the list, after
            // any notifications those callbacks added before the load finished.
            List<HiddenNotification> loaded = hiddenNotificationDatabase.getNotificationDao().getAll();
            new Handler(Looper.getMainLooper()).post(() -> hiddenNotifications.addAll(loaded));
        }).start();
    }

    private void loadIgnoredPackages() {
        new Thread(() -> {
            ignorePackageDatabase = IgnorePackageDatabaseProvider.getInstance().build(getApplicationContext());
            List<IgnorePackage> loaded = ignorePackageDatabase.packageDao().getAll();
            // Merged on the main thread so the list is only changed there, after any packages that
            // events added before the load ended.
            new Handler(Looper.getMainLooper()).post(() -> ignoredPackages.addAll(loaded));
        }).start();
    }

    private void logIgnoredPackages() {
        // for debug
        Log.d("2222", "[");
        for (IgnorePackage p : ignoredPackages) {
            Log.d("2222", "    " + p.getPackageName() + ", ");
        }
        Log.d("2222", "[");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("2222", "================== NLS: onCreate =========");

        // Each list exists before its load starts, so the posted addAll always has a target, and
        // callbacks that run before a load ends see only what is there so far.
        ignoredPackages = new ArrayList<>();
        loadIgnoredPackages();

        hiddenNotifications = new ArrayList<>();
        loadHiddenNotifications();

        // Registers both onMessageEvent handlers; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        Log.d("2222", "NSL onDestroy");
        if (ignorePackageDatabase != null && ignorePackageDatabase.isOpen()) {
            ignorePackageDatabase.close();
        }
        if (hiddenNotificationDatabase != null && hiddenNotificationDatabase.isOpen()) {
            hiddenNotificationDatabase.close();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<HiddenNotification> notifications) {
        // Replaces the whole hidden list with the event's list, which the next summary refresh
        // then shows.
        hiddenNotifications.clear();
        hiddenNotifications.addAll(notifications);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        boolean contains = false;
        for (IgnorePackage p : ignoredPackages) {
            if (p.getPackageName().equals(packageName)) {
                contains = true;
                break;
            }
        }
        if (contains) {
            Bundle extras = sbn.getNotification().extras;
            String title = extras.getString(Notification.EXTRA_TITLE);
            String content = extras.getString(Notification.EXTRA_TEXT);

            // Cancels when either the title or the text is non-empty; only a notification with
            // both empty is left alone. For example, a notification with a null title and a set
            // text is cancelled.
            if (!(TextUtils.isEmpty(title) && TextUtils.isEmpty(content))) {
                cancelStatusBarNotification(sbn);
            }
        }
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        boolean contains = false;
        for (IgnorePackage p : ignoredPackages) {
            if (p.getPackageName().equals(packageName)) {
                contains = true;
                break;
            }
        }
        if (contains) {
            Bundle extras = sbn.getNotification().extras;
            String title = extras.getString(Notification.EXTRA_TITLE);
            String content = extras.getString(Notification.EXTRA_TEXT);

            // Same test as onNotificationPosted, so only notifications this service would cancel
            // are recorded.
            if (!(TextUtils.isEmpty(title) && TextUtils.isEmpty(content))) {
                HiddenNotification notification = new HiddenNotification();
                notification.setTitle(title);
                notification.setPackageName(packageName);
                notification.setContent(content);
                notification.setChecked(true);

                // The single entry goes out on EventBus as a HiddenNotification, a different event
                // type from the List this service subscribes to, so it does not come back here.
                EventBus.getDefault().post(notification);
                hiddenNotifications.add(0, notification);

                // refresh the summary notification
                HiddenNotificationNotifier.getInstance().showNotification(this, hiddenNotifications);

                // write to database
                new Thread(() -> {
                    // The insert runs on a new thread after the in-memory list and the summary
                    // have already been updated.
                    hiddenNotificationDatabase = NotificationDatabaseProvider.getInstance().getDatabase(getApplicationContext());
                    hiddenNotificationDatabase.getNotificationDao().insert(notification);
                }).start();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("2222", "================== NLS: onStartCommand =========");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Lollipop and later cancel by notification key; older releases use package, tag and id.
     */
    private void cancelStatusBarNotification(StatusBarNotification sbn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(sbn.getKey());
        } else {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IgnorePackage entity) {
        Log.d("2222", "NLS: onMessageEvent: " + entity.isAdd() + ", " + entity.getPackageName());
        // Adding skips a package name already present, so the list holds each name once; removing
        // drops every entry with that name.
        if (entity.isAdd()) {
            boolean contains = false;
            for (IgnorePackage p : ignoredPackages) {
                if (p.getPackageName().equals(entity.getPackageName())) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                ignoredPackages.add(entity);
            }
            Log.d("2222", "NLS onMessageEvent: added=" + !contains);
            logIgnoredPackages();
            return;
        }
        // Removal goes through the iterator, so deleting during the loop does not throw
        // ConcurrentModificationException.
        Iterator<IgnorePackage> it = ignoredPackages.iterator();
        while (it.hasNext()) {
            if (it.next().getPackageName().equals(entity.getPackageName())) {
                it.remove();
            }
        }
        Log.d("2222", "NLS onMessageEvent: remove");
        logIgnoredPackages();
    }


}
