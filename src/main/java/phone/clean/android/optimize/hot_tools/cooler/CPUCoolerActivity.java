/*
 * Lists installed apps with checkboxes. On the cool button it kills the background processes of
 * the checked apps, records the time and opens the completion screen. initAds builds the adapter
 * over the shared apps list, adds the select-all header and a loading empty view, and then starts
 * loadApps. The list must exist before loading, because the subscriber refills it in place. Every
 * loaded app starts checked. checkAll, uncheckAll and updateSelectAllBox keep AppInfo.isChecked
 * and the header box in step.
 */
package phone.clean.android.optimize.hot_tools.cooler;

import android.app.ActivityManager;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.analytics.GaEventSender;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.common.CleanTimeKeys;

import top.lanletia.applock.utils.PreferenceHelper;

public class CPUCoolerActivity extends ToolbarBaseActivity {
    /**
     * These are the results of getSelectionState. updateSelectAllBox ticks the header box only for
     * the all-checked state.
     */
    private static final int STATE_ALL_CHECKED = 1;
    private static final int STATE_NONE_CHECKED = -1;
    private static final int STATE_PARTIAL_CHECKED = 0;

    @BindView(R.id.recycler_running_list)
    RecyclerView recyclerView;

    HeatingAppListAdapter adapter;
    List<AppInfo> apps;
    private CheckBox selectAllBox;

    private View createHeaderView(){
        View view = LayoutInflater.from(this).inflate(R.layout.header_cpu_heating_list, null);
        selectAllBox = view.findViewById(R.id.check_select_all);
        // Clicking the header applies its new state to every app, and notifyDataSetChanged then
        // redraws the rows.
        selectAllBox.setOnClickListener(v -> {
            if(selectAllBox.isChecked()){
                checkAll();
            }else{
                uncheckAll();
            }
        });
        return view;
    }

    private void loadApps() {
        // Loads the installed apps off the main thread into a new list, emitted to the main thread.
        disposable = Observable.create((ObservableOnSubscribe<List<AppInfo>>) emitter -> {
            List<AppInfo> loaded = PackageUtils.listAppInfos(this, false);
            // listAppInfos runs on an io thread. The shuffle gives the rows a random order on each
            // load.
            Collections.shuffle(loaded);
            emitter.onNext(loaded);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(loaded -> {
            Log.d("2222", "onComplete: ");
            // The adapter was given this same list object in initAds, so the list is refilled in
            // place instead of being replaced. checkAll then ticks every app, and
            // updateSelectAllBox ticks the header.
            apps.clear();
            apps.addAll(loaded);
            checkAll();
            updateSelectAllBox();
        });
    }

    private int getSelectionState(){
        int checkedCount = 0;
        int uncheckedCount = 0;
        for(AppInfo info : apps){
            if(info.isChecked()){
                checkedCount++;
            }else{
                uncheckedCount++;
            }
        }
        // The all-checked test comes first, so an empty list counts as all checked (0 == 0).
        // Example: 3 apps with 2 checked give checked 2 and unchecked 1. Neither equals 3, so the
        // state is partial.
        if(checkedCount == apps.size()){
            return STATE_ALL_CHECKED;
        }else if(uncheckedCount == apps.size()){
            return STATE_NONE_CHECKED;
        }else{
            return STATE_PARTIAL_CHECKED;
        }
    }

    private void checkAll(){
        for(AppInfo info : apps){
            info.setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void uncheckAll(){
        for(AppInfo info : apps){
            info.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateSelectAllBox(){
        // Both partial and none untick the header box, so the next tap on it checks every app.
        switch (getSelectionState()){
            case STATE_NONE_CHECKED:
                selectAllBox.setChecked(false);
                break;
            case STATE_PARTIAL_CHECKED:
                selectAllBox.setChecked(false);
                break;
            case STATE_ALL_CHECKED:
                selectAllBox.setChecked(true);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cpu_cooler;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    /**
     * This method is wired to the cool button by the binding. It does nothing when no app is
     * checked. Otherwise it starts the completion screen, kills the processes, saves the current
     * time under KEY_LAST_CPU_COOLER_TIME and finishes.
     */
    @OnClick(R.id.button_cool) public void clickCooler(){
        FirebaseEventSender.sendClearPage(FirebaseEventSender.clearCpuCooler);
        GaEventSender.sendEventWithValue(GaEventSender.labelCpuCooler, GaEventSender.labelBoostAction, GaEventSender.labelStayTime, getDuration());
        List<AppInfo> killed=new ArrayList<>();
        for(AppInfo info : apps){
            if(info.isChecked()){
                killed.add(info);
            }
        }
        if(killed.size()>0){
            startActivity(new Intent(this, CPUCoolerCompleteActivity.class));
            ActivityManager manager=(ActivityManager)getSystemService(ACTIVITY_SERVICE);
            for(AppInfo app : killed){
                manager.killBackgroundProcesses(app.getPackageName());
            }
            PreferenceHelper.getInstance().putLong(CleanTimeKeys.KEY_LAST_CPU_COOLER_TIME, System.currentTimeMillis());
            finish();
        }
    }

    @Override
    protected void initAds() {
        super.initAds();
        // apps must exist before the adapter is built and before loadApps runs, since both share
        // this list.
        apps = new ArrayList<>();
        adapter = new HeatingAppListAdapter(this, R.layout.item_notification_ignore_list, apps);
        adapter.openLoadAnimation();
        adapter.setNotDoAnimationCount(0);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Rows slide in from the bottom, and each position animates only the first time it is
        // shown.
        adapter.isFirstOnly(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(createHeaderView());
        // The loading view stays up while apps is empty, including when the loaded list turns out
        // empty.
        adapter.setEmptyView(inflateLoadingView());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row checkbox is the only child view the adapter registers for clicks, so view is
            // always that CheckBox. Its new state is copied into the AppInfo, and the header box
            // is then recomputed.
            boolean checked=((CheckBox)view).isChecked();
            // The adapter reports the position without the header view.
            apps.get(position).setChecked(checked);
            updateSelectAllBox();
        });
        recyclerView.setAdapter(adapter);
        loadApps();
    }

    @Override
    public void onBack(long duration) {
        // After the base back handling, the stay time is reported with a back-home event.
        super.onBack(duration);
        GaEventSender.sendEventWithValue(GaEventSender.labelCpuCooler, GaEventSender.labelBackHome, GaEventSender.labelStayTime, duration);
    }
}
