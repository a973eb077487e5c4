/*
 * Runs the battery-saver result sequence. While a first animation plays, a counter ticks from 1 up
 * to the number of apps passed in. A completion animation then replaces it, and when that ends the
 * result text, the banner container and the interstitial ad are shown. Counting runs on an io
 * thread and updates the text on the main thread. The ad callbacks reveal ads early only if the
 * first animation has stopped; otherwise the completion animation's end shows them.
 */
package phone.clean.android.optimize.hot_tools.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.dorlevio.adloader.DorlevioAdSize;

import com.airbnb.lottie.LottieAnimationView;

import co.dorlevio.adloader.callback.AdLoadCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

public class BatteryCompleteActivity extends ToolbarBaseActivity {
    /**
     * Intent extra holding the number of selected apps, read in initViews with 1 as the default.
     */
    public static final String KEY_APP_COUNT = "APP_COUNT";

    private int appCount;

    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.animation_view_complete)
    LottieAnimationView lottieAnimationViewComplete;
    @BindView(R.id.text_booster_cleaning_i)
    TextView textViewI;
    @BindView(R.id.text_booster_cleaning_total)
    TextView textViewTotal;
    @BindView(R.id.layout_booster_cleaning)
    View viewCleaning;
    @BindView(R.id.text_booster_result)
    TextView textViewResult;

    @Override
    protected AdLoadCallback createBannerCallback() {
        return new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A banner that loads while the first animation is playing stays hidden; the
                // completion listener makes the container visible later.
                if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    @Override
    protected DorlevioAdSize getAdSize() {
        return DorlevioAdSize.height_250;
    }

    @Override
    protected AdLoadCallback createInterstitialCallback() {
        return new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The same rule applies to the interstitial: if it loads during the animation, it
                // waits for showInterstitialAd in the completion listener.
                if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
                    showInterstitialAd();
                }
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_battery_complete;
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
        // Falls back to 1 when the extra is missing, which keeps the divisor below non-zero for
        // launches without it.
        appCount = getIntent().getIntExtra(KEY_APP_COUNT, 1);
        textViewTotal.setText(" / " + appCount);
        lottieAnimationView.enableMergePathsForKitKatAndAbove(true);
        lottieAnimationView.playAnimation();

        lottieAnimationViewComplete.enableMergePathsForKitKatAndAbove(true);
        // The listener is added here, before onComplete starts this animation, so its end is
        // always observed.
        lottieAnimationViewComplete.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieAnimationViewComplete.setVisibility(View.INVISIBLE);
                textViewResult.setVisibility(View.VISIBLE);
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                showInterstitialAd();
            }
        });

        // Counts up through the cleaned apps over roughly 2.9 seconds
        Observable.create(e -> {
            // Integer division spreads the steps over about 2866 ms: 5 apps give 573 ms per step,
            // 2.865 s in all. Above 2866 apps the delay is 0 and counting runs as fast as it can.
            int delay = 2866 / appCount;
            for (int i = 1; i <= appCount; i++) {
                e.onNext(i);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e1) {
                    // Disposing the subscription interrupts the sleep: stop counting.
                    e1.printStackTrace();
                    return;
                }
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept in the inherited disposable field, the handle through which the
                        // counting can be cancelled.
                        BatteryCompleteActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        // o is the current step, from 1 to appCount, shown as text.
                        textViewI.setText(o + "");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Swaps the first animation and the counter block for the completion
                        // animation, whose listener then shows the result and the ads.
                        lottieAnimationViewComplete.setVisibility(View.VISIBLE);
                        lottieAnimationViewComplete.playAnimation();
                        lottieAnimationView.setVisibility(View.GONE);
                        viewCleaning.setVisibility(View.GONE);
                    }
                });
    }
}
