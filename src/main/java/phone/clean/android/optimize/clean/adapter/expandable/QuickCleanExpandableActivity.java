/*
 * Scans for junk, lists it in expandable groups and deletes what the user leaves checked. Once
 * storage permission is granted, initLists wires the list, and loadJunkData scans on an I/O
 * thread. After each scan step it emits a step number, so the main thread can append that group
 * and refresh the total. The item lists and size fields are written by the scan thread and read on
 * the main thread after each step is emitted. The clean button collects the checked items, opens
 * the completion screen with their size, deletes them on a background thread and closes this
 * screen.
 */
package phone.clean.android.optimize.clean.adapter.expandable;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.AppCacheInfo;
import co.dorlevio.dorlevio_base.utils.junk.JunkGenre;
import co.dorlevio.dorlevio_base.utils.junk.JunkItem;
import co.dorlevio.dorlevio_base.utils.junk.JunkScanner;
import co.dorlevio.dorlevio_base.utils.junk.LogsInfo;
import co.dorlevio.dorlevio_base.utils.junk.OtherJunk;
import co.dorlevio.dorlevio_base.utils.junk.Rule;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.boost.CompleteActivity;

public class QuickCleanExpandableActivity extends ToolbarBaseActivity {

    @BindString(R.string.quick_clean_items)
    String stringItems;
    @BindView(R.id.recycler_app_cache_list)
    RecyclerView recyclerView;
    @BindView(R.id.text_quick_clean_total_size)
    TextView textViewTotalSize;

    /**
     * Backing lists for the four groups. Each group wraps the same list instance, so a list is
     * filled before its step is emitted.
     */
    private List<JunkItem> systemCacheItems;
    private List<JunkItem> appJunkItems;
    private List<JunkItem> emptyDirItems;
    private List<JunkItem> logItems;

    /**
     * Passed to the adapter when it is created, and cleared at the start of each scan.
     */
    private List<JunkGenre> junkGenres;
    private JunkGroupAdapter junkAdapter;

    /**
     * Sum of the system cache, log and app junk sizes; empty directories add nothing to it.
     */
    private long totalSize;
    /**
     * Sizes of the items checked when clean is pressed, added onto this field and shown on the
     * completion screen.
     */
    private long selectedSize = 0;
    private long appCacheSize;
    private long appJunkSize;
    private long logsSize;

    private RxPermissions rxPermissions;
    private LogsInfo logsInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quick_clean_expandable;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    /**
     * Needs the bound recycler view, and must run before loadJunkData because the scan writes into
     * these lists.
     */
    private void initLists() {
        systemCacheItems = new ArrayList<>();
        appJunkItems = new ArrayList<>();
        junkGenres = new ArrayList<>();
        emptyDirItems = new ArrayList<>();
        logItems = new ArrayList<>();
        junkAdapter = new JunkGroupAdapter(junkGenres);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, groups appended step by step appear without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(junkAdapter);

        loadJunkData();
    }

    @Override
    protected void initAds() {
        super.initAds();
        //Ask for storage permission firstly
        rxPermissions = new RxPermissions(this);
        // The subscription is kept in the inherited disposable field. initLists runs only when
        // write access is granted, so after a refusal the adapter stays null.
        disposable = rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        initLists();
                    } else {
                        Toast.makeText(QuickCleanExpandableActivity.this, getString(R.string.permission_tip_storage), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void updateTotalSize() {
        textViewTotalSize.setText(FileUtils.formatSize(this, totalSize));
    }

    @OnClick(R.id.button_clean)
    public void clickBottom() {
        FirebaseEventSender.sendClearPage(FirebaseEventSender.cleanQuickClean);

        // A null adapter means permission was refused and no scan has run, so the permission hint
        // is shown again.
        if (junkAdapter == null) {
            Toast.makeText(this, getString(R.string.permission_tip_storage), Toast.LENGTH_SHORT).show();
            return;
        }
        List<JunkItem> junkItems = new ArrayList<>();
        // Walks every group and keeps only the checked items, in group order.
        List<? extends ExpandableGroup> junkGenres = junkAdapter.getGroups();
        for (ExpandableGroup junkGenre : junkGenres) {
            List<JunkItem> junkItemList = (List<JunkItem>) junkGenre.getItems();
            for (int i = 0; i < junkItemList.size(); i++) {
                JunkItem junkItem = junkItemList.get(i);
                if (junkItem.isChecked()) {
                    junkItems.add(junkItem);
                }
            }
        }
        Log.e("TAG", "selected junk items: " + junkItems.toString());

        boolean isChecked = false;
        for (JunkItem junkItem : junkItems) {
            // Adds each checked item's size by its type: a checked 4 MB cache entry and a 1 MB log
            // entry add 5 MB. Empty-directory items match no case here, so they add no size.
            switch (junkItem.getType()) {
                case JunkItem.SYSTEM_CACHE:
                    AppCacheInfo appCacheInfo = (AppCacheInfo) junkItem;
                    selectedSize += appCacheInfo.getSize();
                    break;
                case JunkItem.APP_JUNK:
                    Rule rule = (Rule) junkItem;
                    selectedSize += rule.getSize();
                    break;
                case JunkItem.USELESS_LOG:
                    LogsInfo logsInfo = (LogsInfo) junkItem;
                    selectedSize += logsInfo.getSize();
                    break;
            }
            // Set as soon as any item is checked, whatever its type, so nothing happens when none
            // is checked.
            isChecked = true;
        }

        if (isChecked) {
            // The completion screen gets the formatted size before deletion starts, so it shows
            // the sum of the selected sizes, not a measured result.
            Intent intent = new Intent(QuickCleanExpandableActivity.this, CompleteActivity.class);
            intent.putExtra(CompleteActivity.TYPE, CompleteActivity.TYPE_QUICK_CLEAN);
            intent.putExtra(CompleteActivity.RESULT_VALUE, FileUtils.formatSize(this, selectedSize));
            startActivity(intent);
            // Deletion uses the captured item list rather than the views, so it can keep running
            // after this screen finishes.
            runNewThread(() -> {
                for (JunkItem junkItem : junkItems) {
                    switch (junkItem.getType()) {
                        case JunkItem.SYSTEM_CACHE:
                            AppCacheInfo appCacheInfo = (AppCacheInfo) junkItem;
                            FileUtils.deleteRecursively(new File(appCacheInfo.getPath()));
                            break;
                        case JunkItem.APP_JUNK:
                            Rule rule = (Rule) junkItem;
                            FileUtils.deleteRecursively(new File(rule.getAbsoluteDir()));
                            break;
                        case JunkItem.USELESS_LOG:
                            LogsInfo logsInfo = (LogsInfo) junkItem;
                            for (String logPath : logsInfo.getLogFileList()) {
                                File file = new File(logPath);
                                FileUtils.deleteRecursively(file);
                                FileUtils.scanMediaFile(this, file);
                            }
                            break;
                        case JunkItem.EMPTY_DIRECTORY:
                            OtherJunk others = (OtherJunk) junkItem;
                            for (String dir : others.getLocation()) {
                                File file = new File(dir);
                                FileUtils.deleteRecursively(file);
                                FileUtils.scanMediaFile(this, file);
                            }
                            break;
                    }
                }
            });
            // Closes this screen right after launching the completion screen, so going back does
            // not land on the old list.
            finish();
        }

    }

    /**
     * The scan emits steps 0 to 4 in order. The observer appends a group for each of steps 0 to 3
     * and only refreshes the total on step 4.
     */
    protected void loadJunkData() {
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
                    systemCacheItems.clear();
                    junkGenres.clear();

                    // The chained assignment resets all four sums to 0 before the scan adds to
                    // them.
                    appCacheSize = appJunkSize = totalSize = logsSize = 0;
                    systemCacheItems.addAll(JunkScanner.listAppCaches(QuickCleanExpandableActivity.this));
                    for (int i = 0; i < systemCacheItems.size(); i++) {
                        AppCacheInfo obj = (AppCacheInfo) systemCacheItems.get(i);
                        appCacheSize += obj.getSize();
                    }
                    // The total grows step by step, so each refresh of the label shows the sizes
                    // found so far.
                    totalSize += appCacheSize;
                    // Emitted only after the list and sums are filled, because the observer reads
                    // them on the main thread.
                    e.onNext(0);

                    logsInfo = JunkScanner.scanLogs(QuickCleanExpandableActivity.this);
                    logItems.add(logsInfo);
                    logsSize = logsInfo.getSize();
                    totalSize += logsSize;
                    e.onNext(1);

                    List<String> empty = JunkScanner.listEmptyDirs(QuickCleanExpandableActivity.this);
                    // All empty directories go into one item, so the group shows a single child
                    // holding every path, even when none were found.
                    emptyDirItems.add(new OtherJunk(empty));
                    e.onNext(2);

                    appJunkItems.addAll(JunkScanner.listInstalledRuleJunk());
                    for (int i = 0; i < appJunkItems.size(); i++) {
                        Rule obj = (Rule) appJunkItems.get(i);
                        appJunkSize += obj.getSize();
                    }
                    // The app-junk group appears at step 3 before its size joins the total, so the
                    // label catches up only at step 4.
                    e.onNext(3);

                    totalSize += appJunkSize;
                    e.onNext(4);
                    e.onComplete();
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept with the activity's other disposables so it can be disposed
                        // together with them.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        switch (integer) {
                            case 0:
                                List<JunkGenre> junkGenreList0 = new ArrayList<>();
                                junkGenreList0.add(new JunkGenre(getString(R.string.quick_clean_system_cache), systemCacheItems));
                                junkAdapter.addJunkGroups(junkGenreList0);
                                break;
                            case 1:
                                List<JunkGenre> junkGenreList1 = new ArrayList<>();
                                junkGenreList1.add(new JunkGenre(getString(R.string.quick_clean_useless_log), logItems));
                                junkAdapter.addJunkGroups(junkGenreList1);
                                break;
                            case 2:
                                List<JunkGenre> junkGenreList2 = new ArrayList<>();
                                junkGenreList2.add(new JunkGenre(getString(R.string.quick_clean_empty_dir), emptyDirItems));
                                junkAdapter.addJunkGroups(junkGenreList2);
                                break;
                            case 3:
                                List<JunkGenre> junkGenreList3 = new ArrayList<>();
                                junkGenreList3.add(new JunkGenre(getString(R.string.quick_clean_app_junks), appJunkItems));
                                junkAdapter.addJunkGroups(junkGenreList3);
                                break;
                        }
                        // Runs on every step, including 4, which adds no group.
                        updateTotalSize();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed. Groups already shown stay in place, and
                        // onComplete is not called after an error.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Opens the first group added, the system cache group, once every step has
                        // run.
                        junkAdapter.toggleGroup(0);
                    }
                });
    }
}
