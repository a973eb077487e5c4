/*
 * Loads the stored hidden notifications in the background and lists them with check boxes that
 * mark entries for removal. Clean rewrites the store with the unchecked ones and moves on to the
 * result screen. A second list, swapped into the same RecyclerView, shows the installed apps with
 * the ignored ones checked; each toggle is posted on EventBus and saved to the ignore-package
 * database. While the screen is open it is registered on EventBus, so newly hidden notifications
 * are inserted at the top. The database and disposables fields come from the base class.
 */
package phone.clean.android.optimize.clear_notify.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.dorlevio.dorlevio_base.db.hidden_notifications.HiddenNotification;
import co.dorlevio.dorlevio_base.db.hidden_notifications.NotificationDao;
import co.dorlevio.dorlevio_base.db.hidden_notifications.NotificationDatabaseProvider;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackage;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackageDatabase;
import co.dorlevio.dorlevio_base.db.ignore_package.IgnorePackageDatabaseProvider;
import co.dorlevio.dorlevio_base.db.ignore_package.PackageDao;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.boost.CompleteActivity;
import phone.clean.android.optimize.clear_notify.HiddenNotificationNotifier;
import phone.clean.android.optimize.clear_notify.adapter.NotificationIgnoreListAdapter;
import phone.clean.android.optimize.clear_notify.adapter.NotificationListAdapter;

/**
 * The notifications the listener hid, newest first, with Clean for the checked ones, and the
 * ignore list: the apps whose notifications the listener hides.
 */
public class ClearNotificationsActivity extends ToolbarBaseActivity<NotificationDao> {
    /**
     * Backing list of notificationAdapter; it is changed only on the main thread, each time
     * followed by notifyDataSetChanged.
     */
    private final List<HiddenNotification> notifications = new ArrayList<>();
    /**
     * Backing list of ignoreAdapter; it is filled once, on the first switch to the ignore list.
     */
    private final List<AppInfo> apps = new ArrayList<>();
    private NotificationListAdapter notificationAdapter;
    private NotificationIgnoreListAdapter ignoreAdapter;
    private IgnorePackageDatabase ignorePackageDatabase;
    private RecyclerView recyclerView;
    private Button cleanButton;
    private Button ignoreListButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clear_notifications;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both databases are built from the application context, so they do not hold on to this
        // activity.
        database = NotificationDatabaseProvider.getInstance().getDatabase(getApplicationContext());
        ignorePackageDatabase = IgnorePackageDatabaseProvider.getInstance().build(getApplicationContext());
        recyclerView = findViewById(R.id.recycler_notifications);
        cleanButton = findViewById(R.id.button_clean);
        ignoreListButton = findViewById(R.id.button_ignore_list);

        notificationAdapter = new NotificationListAdapter(this, R.layout.item_common_list, notifications);
        notificationAdapter.setEmptyView(inflateEmptyView());
        // Copies the check box state into the item, which clean reads later; position indexes
        // notifications directly.
        notificationAdapter.setOnItemChildClickListener((adapter, view, position) ->
                notifications.get(position).setChecked(((CheckBox) view).isChecked()));
        ignoreAdapter = new NotificationIgnoreListAdapter(this, R.layout.item_notification_ignore_list, apps);
        // The loading view shows while apps is still empty, that is, until the app list arrives.
        ignoreAdapter.setEmptyView(inflateLoadingView());
        ignoreAdapter.setOnItemChildClickListener((adapter, view, position) ->
                setIgnored(apps.get(position), ((CheckBox) view).isChecked()));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(notificationAdapter);
        cleanButton.setOnClickListener(v -> clean());
        ignoreListButton.setOnClickListener(v -> toggleIgnoreList());

        // Registered here and unregistered in onDestroy, so events reach only a live screen.
        EventBus.getDefault().register(this);
        disposables.add(Observable.fromCallable(() -> {
            List<HiddenNotification> stored = database.getDao().getAll();
            // newest first, as the listener keeps them
            Collections.reverse(stored);
            return stored;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(stored -> {
            // Stored notifications are appended after any that arrived by event while the load was
            // running.
            notifications.addAll(stored);
            notificationAdapter.notifyDataSetChanged();
        }));
    }

    /** A notification the listener hides while this screen is open. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiddenNotification notification) {
        // Index 0 keeps the newest on top, matching the reversed stored order.
        notifications.add(0, notification);
        notificationAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the checked notifications from the store, hands the rest to the listener and the
     * summary notification, and shows the count on the result screen.
     */
    private void clean() {
        List<HiddenNotification> remaining = new ArrayList<>();
        for (HiddenNotification notification : notifications) {
            if (!notification.isChecked()) {
                remaining.add(notification);
            }
        }
        // Example: 5 notifications shown with 2 checked leave 3 remaining and report 2 cleaned.
        int cleaned = notifications.size() - remaining.size();
        // Delete-all and re-insert run in one transaction, so if the insert fails the delete is
        // rolled back too.
        disposables.add(Completable.fromAction(() -> database.runInTransaction(() -> {
            database.getDao().deleteAll();
            database.getDao().insert(remaining.toArray(new HiddenNotification[0]));
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            // Runs only after the transaction has committed, on the main thread, so the events,
            // the summary and the result screen all match the stored list.
            EventBus.getDefault().post(remaining);
            HiddenNotificationNotifier.getInstance().showNotification(this, remaining);
            startActivity(new Intent(this, CompleteActivity.class)
                    .putExtra(CompleteActivity.TYPE, CompleteActivity.TYPE_NOTIFICATION_CLEAR).putExtra(CompleteActivity.RESULT_VALUE, cleaned));
            // Finishing means Back from the result screen does not return to the cleared list.
            finish();
        }));
    }

    private void toggleIgnoreList() {
        // The current adapter is the toggle's only state; true means the ignore list is on screen
        // and is about to be swapped out.
        boolean showing = recyclerView.getAdapter() == ignoreAdapter;
        recyclerView.setAdapter(showing ? notificationAdapter : ignoreAdapter);
        cleanButton.setVisibility(showing ? View.VISIBLE : View.GONE);
        ignoreListButton.setText(showing ? R.string.notify_ignore_list : R.string.notify_hidden_list);
        // Apps are loaded only on the first switch to the ignore list, and later switches reuse
        // them.
        if (!showing && apps.isEmpty()) {
            disposables.add(Observable.fromCallable(() -> {
                List<AppInfo> list = PackageUtils.listAppInfos(this, false);
                // Checks each installed app whose package name matches a stored ignore entry;
                // ignored packages that are not installed match nothing.
                for (IgnorePackage ignored : ignorePackageDatabase.packageDao().getAll()) {
                    for (AppInfo app : list) {
                        if (app.getPackageName().equals(ignored.getPackageName())) {
                            app.setChecked(true);
                        }
                    }
                }
                return list;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                apps.addAll(list);
                ignoreAdapter.notifyDataSetChanged();
            }));
        }
    }

    /** Tells the running listener at once, then stores the change, one change after another. */
    private void setIgnored(AppInfo app, boolean ignored) {
        // The item is updated first, so the list shows the new state right away.
        app.setChecked(ignored);
        EventBus.getDefault().post(new IgnorePackage(app.getPackageName(), ignored));
        // Example: a quick on, off, on sequence runs as three writes in that order and ends stored
        // as ignored.
        Schedulers.single().scheduleDirect(() -> {
            PackageDao dao = ignorePackageDatabase.packageDao();
            if (ignored) {
                dao.insertAll(new IgnorePackage(app.getPackageName()));
            } else {
                // Removal first looks the row up by package name; with no stored row there is
                // nothing to delete.
                IgnorePackage stored = dao.findByPackageName(app.getPackageName());
                if (stored != null) {
                    dao.delete(stored);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, so no event is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
