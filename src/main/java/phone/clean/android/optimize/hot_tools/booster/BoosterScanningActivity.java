/*
 * Shows a scanning animation while counting from 1 up to the number of installed apps on an io
 * thread, with the ticks spread over about 4000 ms. Each tick is shown in the count text on the
 * main thread. When the count completes, the screen opens the list screen and finishes itself.
 */
package phone.clean.android.optimize.hot_tools.booster;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

public class BoosterScanningActivity extends ToolbarBaseActivity {
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.text_running_apps_count)
    TextView textViewCount;
    /**
     * Assigned on the io thread inside the emitter; this screen reads it only there.
     */
    List<AppInfo> appList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_booster_scanning;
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
    protected void initAds() {
        super.initAds();
        // Hardware rendering is requested before playback starts.
        animationView.setRenderMode(RenderMode.HARDWARE);
        animationView.playAnimation();
        Observable.create(emitter -> {
            appList = PackageUtils.listAppInfos(this, false);
            int count = appList.size();
            // Pacing per tick, for example 40 apps gives 4000/40 = 100 ms, so the count ends after
            // about 4 seconds.
            int delay = 4000/appList.size();
            for (int i = 1; i <= count; i++) {
                emitter.onNext(i);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    // An interruption only cuts the current pause short; counting carries on to
                    // the end.
                    e.printStackTrace();
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the inherited disposable field so the subscription can be cancelled
                // through it.
                disposable = d;
            }

            @Override
            public void onNext(Object o) {
                textViewCount.setText(o + "");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // The list screen loads the apps again itself; nothing from this scan is passed to
                // it.
                startActivity(new Intent(BoosterScanningActivity.this, BoosterListActivity.class));
                finish();
            }
        });
    }
}
