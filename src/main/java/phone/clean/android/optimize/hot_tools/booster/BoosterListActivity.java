/*
 * Lists installed apps for boosting. The list is loaded on an io thread, shuffled, and every entry
 * starts checked. A header "select all" checkbox is kept in step with the per-item checks through
 * getCheckState. appList is the same list instance the adapter draws from, so every change is
 * followed by notifyDataSetChanged. The boost button collects the checked apps, opens the complete
 * screen with their count, stores the current time in preferences, asks ActivityManager to kill
 * each app's background processes, and then finishes.
 */
package phone.clean.android.optimize.hot_tools.booster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.common.CleanTimeKeys;
import phone.clean.android.optimize.hot_tools.cooler.HeatingAppListAdapter;

import top.lanletia.applock.utils.PreferenceHelper;

public class BoosterListActivity extends ToolbarBaseActivity {
    /**
     * Three results of getCheckState; only STATE_ALL leaves the header box checked.
     */
    private static final int STATE_NONE = -1;
    private static final int STATE_PARTIAL = 0;
    private static final int STATE_ALL = 1;
    @BindView(R.id.recycler_running_list)
    RecyclerView recyclerView;
    @BindView(R.id.text_app_count)
    TextView textViewCount;
    /**
     * Handed to the adapter in initAds and refilled in place rather than replaced, so the adapter
     * keeps seeing the current contents.
     */
    List<AppInfo> appList;
    HeatingAppListAdapter adapter;
    private CheckBox selectAllBox;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_booster_list;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_booster_running_app_list, null);
        selectAllBox = headerView.findViewById(R.id.check_select_all);
        // A click listener rather than a change listener, so the setChecked calls in
        // updateSelectAllState do not trigger checkAll or uncheckAll.
        selectAllBox.setOnClickListener(buttonView -> {
            if (selectAllBox.isChecked()) {
                checkAll();
            } else {
                uncheckAll();
            }
        });
        return headerView;
    }

    private void loadAppList() {
        disposable = Observable.<List<AppInfo>>create(emitter -> {
            // Runs on a background thread into a new list; the adapter's list is refilled only
            // after onNext lands on the main thread.
            List<AppInfo> apps = PackageUtils.listAppInfos(this, false);
            // The order is randomised on every load.
            Collections.shuffle(apps);
            emitter.onNext(apps);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            Log.d("2222", "onComplete: ");
            appList.clear();
            appList.addAll(result);
            textViewCount.setText(appList.size() + "");
            // Every loaded app starts checked; updateSelectAllState then sets the header to match,
            // which here is checked.
            checkAll();
            updateSelectAllState();
        });
    }

    /**
     * Counts both states against the list size, for example 3 apps with 1 checked gives
     * STATE_PARTIAL. An empty list returns STATE_ALL, because 0 checked equals a size of 0 and
     * that test runs first.
     */
    private int getCheckState() {
        int checkCount = 0;
        int uncheckCount = 0;
        for (AppInfo app : appList) {
            if (app.isChecked()) {
                checkCount++;
            } else {
                uncheckCount++;
            }
        }
        if (checkCount == appList.size()) {
            return STATE_ALL;
        }
        if (uncheckCount == appList.size()) {
            return STATE_NONE;
        }
        return STATE_PARTIAL;
    }

    private void checkAll() {
        for (AppInfo app : appList) {
            app.setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void uncheckAll() {
        for (AppInfo app : appList) {
            app.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateSelectAllState() {
        int state = getCheckState();
        // A partial selection and no selection both leave the header box unchecked.
        switch (state) {
            case STATE_PARTIAL:
                selectAllBox.setChecked(false);
                break;
            case STATE_NONE:
                selectAllBox.setChecked(false);
                break;
            case STATE_ALL:
                selectAllBox.setChecked(true);
                break;
        }
    }

    @Override
    protected void initAds() {
        super.initAds();
        appList = new ArrayList<>();
        adapter = new HeatingAppListAdapter(this, R.layout.item_notification_ignore_list, appList);
        adapter.openLoadAnimation();
        adapter.setNotDoAnimationCount(0);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.isFirstOnly(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(createHeaderView());
        // Shown while appList is empty, which covers the time before loadAppList delivers.
        adapter.setEmptyView(inflateLoadingView());
        // Casts the clicked child to CheckBox and copies its already-toggled state into the app at
        // that position, then re-derives the header state.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CheckBox checkBox = (CheckBox) view;
            boolean checked = checkBox.isChecked();
            appList.get(position).setChecked(checked);
            updateSelectAllState();
        });
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter and header exist, because the result handler calls
        // checkAll and updateSelectAllState, which use both.
        loadAppList();
    }

    @OnClick(R.id.button_boost)
    public void clickBoost() {
        FirebaseEventSender.sendBoostPage(FirebaseEventSender.boostBooster);
        List<AppInfo> checkedList = new ArrayList<>();
        for (AppInfo appInfo : appList) {
            if (appInfo.isChecked()) {
                checkedList.add(appInfo);
            }
        }
        // With nothing checked, the button does nothing and the screen stays open.
        if (checkedList.size() > 0) {
            Intent intent = new Intent(this, BoosterCompleteActivity.class);
            intent.putExtra(BoosterCompleteActivity.KEY_APP_COUNT, checkedList.size());
            startActivity(intent);

            // Records when the boost ran, under the booster timestamp key.
            PreferenceHelper.getInstance().putLong(CleanTimeKeys.KEY_LAST_ZEN_BOOSTER_TIME, System.currentTimeMillis());
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (AppInfo app : checkedList) {
                // Only background processes of each checked package are targeted.
                activityManager.killBackgroundProcesses(app.getPackageName());
            }
            // Finishing keeps this list out of the back stack behind the complete screen.
            finish();
        }
    }
}
