/*
 * Plays a scan animation once. When it ends, the activity opens BatteryListActivity and finishes
 * itself, so pressing back from the list skips this screen.
 */
package phone.clean.android.optimize.hot_tools.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

public class BatteryScanActivity extends ToolbarBaseActivity {
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_battery_scan;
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
        // RenderMode.HARDWARE makes Lottie draw with hardware acceleration instead of choosing a
        // mode automatically.
        animationView.setRenderMode(RenderMode.HARDWARE);
        animationView.playAnimation();
        // The listener is attached in the same main-thread pass as playAnimation, so the end event
        // cannot fire before it is registered.
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(new Intent(BatteryScanActivity.this, BatteryListActivity.class));
                finish();
            }
        });
    }
}
