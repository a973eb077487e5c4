/*
 * Boost screen. initAds records available memory, plays the animation, shows current memory use,
 * then starts cleanApps. cleanApps lists installed apps on an IO thread and emits them one by one
 * over about two seconds. On the main thread each app has its background processes killed, and the
 * counter and memory readout are refreshed. Completion or error opens CompleteActivity with the
 * memory difference, stores the boost time and finishes; onDestroy disposes a still-running
 * subscription.
 */
package phone.clean.android.optimize.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.memory.DeviceMemoryUtils;
import co.dorlevio.dorlevio_base.memory.MemorySnapshot;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.common.CleanTimeKeys;

import top.lanletia.applock.utils.PreferenceHelper;

public class BoostActivity extends ToolbarBaseActivity {

    @BindView(R.id.text_boost_phone_memory_usage)
    TextView textViewMemoryUsage;
    @BindView(R.id.text_boost_phone_memory_percent)
    TextView textViewMemoryPercent;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.text_boost_phone_clean_count)
    TextView textViewCleanCount;
    @BindView(R.id.text_boost_phone_total_apps)
    TextView textViewTotal;

    /**
     * Apps handled so far, incremented once per emitted app in onNext.
     */
    private int cleanedAppCount = 0;
    /**
     * Set on the IO thread from the listing size and shown on the main thread as the " / N" label.
     */
    private int totalAppCount;
    ActivityManager activityManager;
    /**
     * Holds getAvailMem() captured in initAds, cast to int, and is used only for the result value
     * at completion.
     */
    private int initialMemoryUsage;
    Disposable boostDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boost;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    private void cleanApps() {
        FirebaseEventSender.sendBoostPage(FirebaseEventSender.boostBooster);
        // Emit the installed apps one by one, spread over roughly two seconds
        Observable.create((ObservableOnSubscribe<AppInfo>) emitter -> {
                    Log.d("2222", "subscribe: " + Thread.currentThread().getName());
                    List<AppInfo> list = PackageUtils.listAppInfos(this, false);
                    totalAppCount = list.size();
                    // Spreads the emissions over about 2000 ms. For example, 50 apps give 40 ms
                    // per app, while 3000 apps give 0 ms and run with no pause.
                    int sleepInterval = 2000 / list.size();
                    Log.d("2222", "subscribe: totalCount=" + totalAppCount);
                    for (AppInfo appInfo : list) {
                        emitter.onNext(appInfo);
                        try {
                            Thread.sleep(sleepInterval);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    emitter.onComplete();
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can stop the emission loop if the screen closes early.
                        boostDisposable = d;
                    }

                    @Override
                    public void onNext(AppInfo appInfo) {
                        textViewTotal.setText(" / " + totalAppCount);
                        cleanedAppCount++;
                        textViewCleanCount.setText(cleanedAppCount + "");
                        // Asks the system to stop that package's background processes, then
                        // re-reads memory so the readout reflects it.
                        activityManager.killBackgroundProcesses(appInfo.getPackageName());
                        updateMemoryInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed listing (or no app to stop) still ends the boost with its result.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(BoostActivity.this, CompleteActivity.class);
                        intent.putExtra(CompleteActivity.TYPE, CompleteActivity.TYPE_MEMORY_CLEAN);
                        // The result is the absolute difference between available memory at start
                        // and now, each cast to int. For example, 1,500,000,000 at start and
                        // 1,800,000,000 now give 300,000,000.
                        intent.putExtra(CompleteActivity.RESULT_VALUE, Math.abs(initialMemoryUsage - (int) DeviceMemoryUtils.getMemorySnapshot(BoostActivity.this).getAvailMem()));
                        startActivity(intent);
                        // Stores the completion time under KEY_LAST_BOOST_TIME before this screen
                        // finishes.
                        PreferenceHelper.getInstance().putLong(CleanTimeKeys.KEY_LAST_BOOST_TIME, System.currentTimeMillis());
                        finish();
                    }
                });
    }

    private void updateMemoryInfo() {
        MemorySnapshot memorySnapshot = DeviceMemoryUtils.getMemorySnapshot(this);
        long memoryUsage = memorySnapshot.getTotalMem() - memorySnapshot.getAvailMem();
        // Used memory is total minus available. Multiplying by 100 in long arithmetic before
        // dividing keeps precision, so 3 GiB used of 4 GiB total gives 75, shown as "75%".
        int memoryPercent = (int) (memoryUsage * 100 / memorySnapshot.getTotalMem());
        textViewMemoryUsage.setText(String.format("%s / %s", DeviceMemoryUtils.formatMemorySize(this, memoryUsage), DeviceMemoryUtils.formatMemorySize(this, memorySnapshot.getTotalMem())));
        textViewMemoryPercent.setText(String.format("%d%%", memoryPercent));
    }

    @Override
    protected void initAds() {
        super.initAds();
        // The bound views must already be set, since they are used here. cleanApps starts last so
        // the first readout appears before any app is processed.
        initialMemoryUsage = (int) DeviceMemoryUtils.getMemorySnapshot(this).getAvailMem();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        animationView.setRenderMode(RenderMode.HARDWARE);
        animationView.playAnimation();
        updateMemoryInfo();
        cleanApps();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further deliveries, so no view update or CompleteActivity launch happens
        // after destruction.
        if (boostDisposable != null && !boostDisposable.isDisposed()) {
            boostDisposable.dispose();
        }
        super.onDestroy();

    }
}
