/*
 * Runs the boost progress screen. It reads how many apps were selected from the intent, plays a
 * Lottie animation, and counts from 1 up to that number on an io thread, with the ticks spaced so
 * the count lasts about 2866 ms in all. When the count completes, the animation and progress
 * layout are hidden and the result text is shown. When the animation ends, the inherited banner
 * container is shown and an interstitial is requested. Both ad callbacks hold back display while
 * the animation is still playing, so the animation-end listener is what shows ads that load early.
 */
package phone.clean.android.optimize.hot_tools.booster;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.dorlevio.adloader.DorlevioAdSize;

import co.dorlevio.adloader.callback.AdLoadCallback;
import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

public class BoosterCompleteActivity extends ToolbarBaseActivity {
    /**
     * Intent extra holding the number of selected apps; the caller puts the checked-app count
     * here, and a missing extra is read as 1.
     */
    public static final String KEY_APP_COUNT = "APP_COUNT";

    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.text_booster_cleaning_i)
    TextView textViewI;
    @BindView(R.id.text_booster_cleaning_total)
    TextView textViewTotal;
    @BindView(R.id.layout_booster_cleaning)
    View viewCleaning;
    @BindView(R.id.text_booster_result)
    TextView textViewResult;
    private int appCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_booster_complete;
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
    protected AdLoadCallback createBannerCallback() {
        return new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // While the animation runs, the banner stays hidden, and onAnimationEnd makes the
                // container visible later; a banner that loads after the animation is shown at
                // once.
                if (!lottieAnimationView.isAnimating()) {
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
                // Same rule for the interstitial: if it loads mid-animation, onAnimationEnd calls
                // showInterstitialAd instead.
                if (!lottieAnimationView.isAnimating()) {
                    showInterstitialAd();
                }
            }
        };
    }

    @Override
    protected void initAds() {
        super.initAds();
        // The default of 1 keeps the delay division below from dividing by zero when no extra is
        // passed.
        appCount = getIntent().getIntExtra(KEY_APP_COUNT, 1);
        textViewTotal.setText(" / " + appCount);
        lottieAnimationView.enableMergePathsForKitKatAndAbove(true);
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the animation here means both ad callbacks' isAnimating checks pass from
                // now on.
                lottieAnimationView.setVisibility(View.GONE);
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                showInterstitialAd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lottieAnimationView.playAnimation();
        Observable.create(emitter -> {
            // Integer pacing per tick, for example 5 apps gives 2866/5 = 573 ms, so the count
            // finishes after about 2865 ms; counts above 2866 give a delay of 0.
            int delay = 2866/appCount;
            for (int i = 1; i <= appCount; i++) {
                emitter.onNext(i);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    // Disposing the subscription interrupts the sleep: stop counting.
                    e.printStackTrace();
                    return;
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the inherited disposable field so the counting can be cancelled through
                // it.
                disposable = d;
            }

            @Override
            public void onNext(Object o) {
                textViewI.setText(o + "");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs after the sleep that follows the last number, so the final count stays on
                // screen for one delay before the result replaces it.
                lottieAnimationView.setVisibility(View.GONE);
                viewCleaning.setVisibility(View.GONE);
                textViewResult.setVisibility(View.VISIBLE);
            }
        });
    }


}
