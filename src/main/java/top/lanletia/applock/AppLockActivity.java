/*
 * Shows the installed apps in a list, with a checkbox for each app that reflects its lock flag.
 * The list is built on an IO thread and merged with the flags that LockManager reads from the
 * database. It is then copied into the adapter's list on the main thread, and the lock service is
 * started. Tapping a checkbox updates the item at once and then, on a background thread, writes
 * the new state and reloads LockManager's cached list, which the service reads.
 */
package top.lanletia.applock;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import top.lanletia.applock.advanced.SelfieActivity;
import top.lanletia.applock.base.AppLockBaseActivity;
import top.lanletia.applock.db.package_locked.LockedPackage;
import top.lanletia.applock.setting.LockSettingsActivity;

public class AppLockActivity extends AppLockBaseActivity {

    @BindView(R.id.recycler_package_list)
    RecyclerView recyclerView;

    /**
     * This is the same list instance the adapter holds. It is only changed in place with clear and
     * addAll; replacing it with a new list would leave the adapter showing the old one.
     */
    List<AppInfo> appList;

    AppLockAppListAdapter adapter;

    /**
     * Written inside the IO-thread emitter in loadAppList and used only there.
     */
    List<LockedPackage> lockedPackages;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_lock;
    }

    @Override
    protected void initViews() {
        super.initViews();
        appList = new ArrayList<>();
        adapter = new AppLockAppListAdapter(R.layout.item_app_lock_app_list, appList);
        adapter.openLoadAnimation();
        // Together with the next two calls this slides rows in from the bottom, with zero leading
        // rows exempt, and animates each row only the first time it appears.
        adapter.setNotDoAnimationCount(0);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.isFirstOnly(true);
        // Fires for the checkbox because the row binder registers it as a child click target.
        // position is used directly as an index into appList.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // By the time the click is delivered the checkbox has already toggled, so isChecked is
            // the new state.
            boolean selected = ((CheckBox) view).isChecked();
            AppInfo appInfo = appList.get(position);
            appInfo.setChecked(selected);

            // Both calls touch the database, so they run off the main thread. The refresh must
            // follow the write, because the service's isLocked reads only LockManager's cached
            // list.
            runNewThread(() -> {
                try {
                    LockManager.getInstance(getApplication())
                            .persistLockState(appInfo.getPackageName(), selected);
                    LockManager.getInstance(getApplication())
                            .refreshLockedPackages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The loading layout shows while appList is empty, that is, until the first load result
        // arrives.
        adapter.setEmptyView(createLoadingView());

        // Headers stack in the order added, so the advanced entry sits above the plain header.
        adapter.addHeaderView(createAdvancedHeader());
        adapter.addHeaderView(createHeaderView());

        // Runs last because its subscriber uses adapter, which must already be built.
        loadAppList();
    }

    private View createAdvancedHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_applocker_advanced, null);
        header.setOnClickListener(v -> startActivity(SelfieActivity.class));
        return header;
    }

    private View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.header_app_lock_app_list, null);
    }

    private View createLoadingView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_loading, null);
    }

    private void loadAppList() {
        // The subscription is kept in disposable, a field inherited from the base activity.
        disposable = Observable.create((ObservableOnSubscribe<List<AppInfo>>) e -> {

            // The new list is built here off the main thread; appList, which the adapter shows,
            // is only refilled on the main thread.
            List<AppInfo> apps = PackageUtils.listAppInfos(this, false);

            // getLockedPackages blocks until the database has opened. That is safe here only
            // because this emitter runs on the io scheduler.
            lockedPackages = LockManager.getInstance(getApplication()).getLockedPackages();

            // Every app is compared with every stored row. If two rows share a package name, the
            // later row's flag wins. With no stored rows, every app keeps its default checked
            // state.
            if (lockedPackages != null && lockedPackages.size() != 0) {
                for (AppInfo appInfo : apps) {
                    for (LockedPackage lockedPackage : lockedPackages) {
                        if (appInfo.getPackageName().equals(lockedPackage.getPackageName())) {
                            appInfo.setChecked(lockedPackage.isLocked());
                        }
                    }
                }
            }

            e.onNext(apps);
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    appList.clear();
                    appList.addAll(result);
                    adapter.notifyDataSetChanged();
                    // Runs after each successful load. Starting a service that is already running
                    // only delivers another onStartCommand to it.
                    startService(new Intent(this, AppLockService.class));
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_locker_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_app_locker_settings) {
            startActivity(new Intent(this, LockSettingsActivity.class));
        }

        // The settings item still falls through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // database is a field inherited from the base activity. It is closed before the superclass
        // teardown runs.
        if (database != null && database.isOpen()) {
            database.close();
        }
        super.onDestroy();
    }
}
