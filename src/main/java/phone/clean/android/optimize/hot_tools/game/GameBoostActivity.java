/*
 * Shows the saved boost games in a three-column grid and plays a boost animation with a random
 * result. Each time the screen resumes, loadBoostList reads the game database on an IO thread,
 * deletes rows for apps that are no longer installed, appends the add-game entry and swaps the
 * result into the list the adapter shares. Tapping the last grid cell opens GameListActivity,
 * where games are chosen, and coming back reloads the list through onResume. Tapping the boost
 * image replays the Lottie animation, whose listener hides the image and shows status text while
 * it runs.
 */
package phone.clean.android.optimize.hot_tools.game;

import android.animation.Animator;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.adloader.DorlevioAdSize;
import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.analytics.GaEventSender;
import co.dorlevio.dorlevio_base.db.game_boost.GamePackage;
import co.dorlevio.dorlevio_base.db.game_boost.GamePackageDao;
import co.dorlevio.dorlevio_base.db.game_boost.GamePackageDatabaseProvider;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

public class GameBoostActivity extends ToolbarBaseActivity<GamePackageDao> {


    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.image_game_boost)
    ImageView imageViewBoost;
    @BindView(R.id.lottie_game_boosting)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.text_game_boost_status)
    TextView textViewBoostStatus;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<BoostItem> items;

    GameBoostAdapter adapter;

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    @Override
    protected DorlevioAdSize getAdSize() {
        return DorlevioAdSize.height_250;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_boost;
    }

    @Override
    protected void initViews() {
        super.initViews();
        items = new ArrayList<>();
        adapter = new GameBoostAdapter(this, R.layout.item_game_boost, items);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Game cells ignore taps. With two installed games the list holds three items and only
        // index 2 opens the game picker; an empty database leaves just index 0.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // the last item is the "add game" entry
            if (position == items.size() - 1) {
                FirebaseEventSender.sendAddPage(FirebaseEventSender.addGameBooster);
                startActivity(new Intent(GameBoostActivity.this, GameListActivity.class));
            }
        });
        recyclerView.setAdapter(adapter);

        lottieAnimationView.setRenderMode(RenderMode.HARDWARE);
        // A repeat count of 1 plays the animation twice before onAnimationEnd fires.
        lottieAnimationView.setRepeatCount(1);
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                imageViewBoost.setVisibility(View.GONE);
                textViewBoostStatus.setText(getString(R.string.game_boosting));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bound views may already be null here, since unbind sets them to null.
                if (imageViewBoost != null) {
                    imageViewBoost.setVisibility(View.VISIBLE);
                }
                if (textViewBoostStatus != null) {
                    // The figure is 20 + random*10 truncated to an int, so 20 to 29; for example
                    // random 0.57 gives 25.7, shown as 25 with a percent sign appended.
                    textViewBoostStatus.setText(getString(R.string.game_boosted_by, (int) (20 + Math.random() * 10)) + "%");
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        lottieAnimationView.playAnimation();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume picks up games added in GameListActivity and drops apps
        // uninstalled in the meantime.
        loadBoostList();

    }

    private void loadBoostList() {
        disposable = Observable.create((ObservableOnSubscribe<List<BoostItem>>) emitter -> {
            List<BoostItem> loaded = new ArrayList<>();
            database = GamePackageDatabaseProvider.getInstance().getDatabase(getApplicationContext());
            List<GamePackage> gamePackages = database.getDao().getAll();
            for (GamePackage gamePackage : gamePackages) {
                // The install check runs once per saved row on the IO scheduler, off the main
                // thread.
                boolean installed = PackageUtils.isAppInstalled(this, gamePackage.getPackageName());
                Log.d("2222", "initDatabase: installed=" + installed);
                if (installed) {
                    BoostItem item = new BoostItem(gamePackage.getPackageName());
                    loaded.add(item);
                } else {
                    // 卸载了的应用，数据库也删除
                    database.getDao().delete(gamePackage);
                }
            }

            // The add-game entry is appended after all games, which is what makes position size-1
            // the add-game cell in the click listener.
            BoostItem addItem = new BoostItem();
            addItem.setAddItem(true);
            loaded.add(addItem);
            // The items are built off the main thread; the adapter's list is swapped to them on
            // the main thread.
            emitter.onNext(loaded);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(loaded -> {
                    Log.d("2222", "onComplete: ");
                    items.clear();
                    items.addAll(loaded);
                    adapter.notifyDataSetChanged();
                });
    }

    @OnClick(R.id.image_game_boost)
    public void clickBoost() {
        // Because onAnimationStart hides the image, it cannot be tapped again until the run ends.
        GaEventSender.sendEventWithValue(GaEventSender.labelGameBooster, GaEventSender.labelBoostAction,
                GaEventSender.labelStayTime, getDuration());
        FirebaseEventSender.sendAddPage(FirebaseEventSender.addGameBooster);
        lottieAnimationView.playAnimation();
    }
}
