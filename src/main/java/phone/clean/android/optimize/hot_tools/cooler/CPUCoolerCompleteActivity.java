/*
 * Plays a cooling animation, then swaps it for the completion layout and reveals the banner and
 * interstitial ads. Both ad callbacks hold back while the animation runs. A banner that loads
 * during it stays hidden until onAnimationEnd shows adContainer. An interstitial that loads during
 * it is shown from onAnimationEnd instead. interstitialShown is set when an interstitial opens, so
 * a load that arrives later does not show it again from the load callback.
 */
package phone.clean.android.optimize.hot_tools.cooler;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.dorlevio.adloader.callback.AdLoadCallback;

import co.dorlevio.adloader.DorlevioAdSize;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

public class CPUCoolerCompleteActivity extends ToolbarBaseActivity {
    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.layout_complete)
    View viewComplete;
    @BindView(R.id.tv_cooling_down)
    TextView coolingDownTips;

    /**
     * This flag is set in onOpened and read only by the interstitial load callback.
     */
    boolean interstitialShown = false;

    @Override
    protected AdLoadCallback createBannerCallback() {
        return new AdLoadCallback(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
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
        return new AdLoadCallback(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (lottieAnimationView != null && !lottieAnimationView.isAnimating() && !interstitialShown) {
                    showInterstitialAd();
                }
            }

            @Override
            public void onOpened(String adUnitId) {
                super.onOpened(adUnitId);
                interstitialShown = true;
            }
        };
    }

    @Override
    protected void initAds() {
        super.initAds();
        // Merge-path rendering is turned on for the Lottie file before playback starts.
        lottieAnimationView.enableMergePathsForKitKatAndAbove(true);
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When playback ends, the tips text and the animation are hidden, and the
                // completion layout and ad container are shown.
                coolingDownTips.setVisibility(View.GONE);
                if (viewComplete != null) {
                    viewComplete.setVisibility(View.VISIBLE);
                }
                if (lottieAnimationView != null) {
                    lottieAnimationView.setVisibility(View.GONE);
                }
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                // The interstitial is requested here whatever interstitialShown holds.
                showInterstitialAd();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cpu_cooler_complete;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }
}
