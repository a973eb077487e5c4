/*
 * Lists the apps reported by PackageUtils, sorted by name, and lets the user tick the ones to keep
 * in the game boost list. loadInstalledApps reads the saved games and the app list on the IO
 * scheduler, marks saved apps as checked and swaps the result into beans on the main thread.
 * Ticking or unticking a row updates its label at once, then inserts or deletes the matching
 * database row on a new thread and undoes the tick if the write throws. The select-all control and
 * the bottom bar are hidden.
 */
package phone.clean.android.optimize.hot_tools.game;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import co.dorlevio.dorlevio_base.db.game_boost.GamePackage;
import co.dorlevio.dorlevio_base.db.game_boost.GamePackageDao;
import co.dorlevio.dorlevio_base.db.game_boost.GamePackageDatabaseProvider;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.common.CommonListBaseActivity;

public class GameListActivity extends CommonListBaseActivity<AppInfo, GamePackageDao> {

    /**
     * Saved boost games from the last load, written in the create step and read in the map step of
     * the same stream, which runs after it.
     */
    List<GamePackage> boostedGames;

    @Override
    protected void initViews() {
        super.initViews();
        setSelectAllVisible(false);
        setBottomVisible(false);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, AppInfo item) {
        boolean checked = item.isChecked();
        // The right-hand added label shows only for checked rows, matching what
        // onItemChildCheckChanged does when the box changes.
        helper.setText(R.id.text_item_title, item.getAppName())
                .setGone(R.id.text_item_content, false)
                .setChecked(R.id.check_item_selected, checked)
                .setText(R.id.text_item_right_content, R.string.game_boost_game_added)
                .setImageDrawable(R.id.image_item_icon, item.getIcon())
                .setGone(R.id.text_item_right_content, checked);
    }

    @Override
    protected boolean isUseDatabase() {
        // loadBeans fills the list off the main thread, so a loading view shows until then.
        return false;
    }

    @Override
    protected void loadBeans() {
        loadInstalledApps();
    }

    private void loadInstalledApps() {
        // The database read and the app listing both run on the background scheduler. Only the
        // list swap and adapter refresh run on the main thread.
        disposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            database = GamePackageDatabaseProvider.getInstance().getDatabase(getApplicationContext());

            boostedGames = database.getDao().getAll();
            for (GamePackage gamePackage : boostedGames) {
                Log.d("2222", ">>>>>>>>> " + Thread.currentThread() + ", " + gamePackage.getPackageName());
            }
            // The emitted 0 carries no data; it only triggers the map step once boostedGames is
            // set.
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .map(integer -> {
                    Log.d("2222", "subscribe: ");
                    List<AppInfo> apps = PackageUtils.listAppInfos(this, false);
                    // Names are compared upper-cased, so apple and Banana sort as APPLE before
                    // BANANA rather than by raw character codes, where B would come first.
                    Collections.sort(apps, (o1, o2) ->
                            o1.getAppName().toUpperCase().compareTo(o2.getAppName().toUpperCase()));
                    // mark the apps that are already in the boost list
                    for (GamePackage gamePackage : boostedGames) {
                        for (AppInfo appInfo : apps) {
                            if (gamePackage.getPackageName().equals(appInfo.getPackageName())) {
                                appInfo.setChecked(true);
                                break;
                            }
                        }
                    }
                    return apps;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(apps -> {
            beans.clear();
            beans.addAll(apps);
            Log.d("2222", "onComplete: size=" + beans.size());

            // The empty view is attached only now that loading has finished.
            adapter.setEmptyView(inflateEmptyView());
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onItemChildCheckChanged(BaseQuickAdapter adapter, View view, int position, boolean isChecked) {
        super.onItemChildCheckChanged(adapter, view, position, isChecked);
        // 上一级View
        TextView textChosen = ((View) view.getParent()).findViewById(R.id.text_item_right_content);
        if (textChosen != null) {
            if (isChecked) {
                textChosen.setVisibility(View.VISIBLE);
            } else {
                textChosen.setVisibility(View.GONE);
            }
        }

        // position indexes beans, which the adapter shows in the same order.
        AppInfo appInfo = beans.get(position);
        if (isChecked) {
            // Database writes run off the main thread. On an error the row goes back to the saved
            // state.
            runNewThread(() -> {
                try {
                    database.getDao().insert(new GamePackage(appInfo.getPackageName()));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The rollback runs on the UI thread because it changes the bean and refreshes
                    // the adapter.
                    runOnUiThread(() -> { appInfo.setChecked(false); adapter.notifyDataSetChanged(); });
                }
            });
        } else {
            runNewThread(() -> {
                try {
                    // Any failure here, including a missing row, is caught and the row is ticked
                    // again.
                    GamePackage p = database.getDao().findByPackageName(appInfo.getPackageName());
                    Log.d("2222", "findByName: " + p.getUid() + ", " + p.getPackageName());
                    database.getDao().delete(p);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> { appInfo.setChecked(true); adapter.notifyDataSetChanged(); });
                }
            });
        }
    }
}
