/*
 * Shows a full-screen page with a clock and date, a scaled Lottie animation and, when available, a
 * blurred wallpaper background. The page closes when the ClearScreenHelper gesture finishes
 * clearing its views, or when any ChargeStateEvent arrives over EventBus. Setup happens in
 * initViews, with the layout supplied by getLayoutResId. The EventBus subscription lasts only from
 * onStart to onStop, so events posted while the page is stopped are not delivered to it.
 */
package com.ralsano;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.dorlevio.dorlevio_base.helper.CommonUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import com.ralsano.event.ChargeStateEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.ZenApplication;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

import yellow5a5.clearscreenhelper.View.RelativeRootView;

public class RalsaNoActivity extends ToolbarBaseActivity {

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    private RelativeLayout rootLayout;
    private TextView clockText;
    private TextView dateText;

    private yellow5a5.clearscreenhelper.ClearScreenHelper clearScreenHelper;
    private RelativeRootView clearRootLayout;

    /**
     * Left empty so back presses are swallowed and do not close the page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return false;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return false;
    }

    /**
     * Touches TextViews, so it must run on the main thread; the timer below observes on the main
     * thread for that reason.
     */
    private void updateTime() {
        clockText.setText(CommonUtils.getTimeText());
        dateText.setText(CommonUtils.getDateText());
    }

    /**
     * Any ChargeStateEvent closes the page, whatever it carries; MAIN mode runs this on the UI
     * thread even if the event was posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(ChargeStateEvent stateEvent) {
        // Resolves to the no-argument Activity.finish(), not this overload, so there is no
        // recursion.
        finish();
    }


    @Override
    protected void initViews() {
        super.initViews();
        rootLayout = findViewById(R.id.root);
        clockText = findViewById(R.id.tv_clock);
        dateText = findViewById(R.id.tv_date);
        // Fill the text at once, because the interval's first tick only comes a full minute later.
        updateTime();
        startTime();

        clearRootLayout = findViewById(R.id.clear_root_layout);
        clearScreenHelper = new yellow5a5.clearscreenhelper.ClearScreenHelper(this, clearRootLayout);
        // Views added here are the ones the swipe gesture clears away.
        clearScreenHelper.addClearViews(rootLayout);
        clearScreenHelper.setIClearEvent(new yellow5a5.clearscreenhelper.IClearEvent() {
            @Override
            public void onClearEnd() {
                // A completed clear gesture closes the page; onRecovery needs no action.
                finish();
            }

            @Override
            public void onRecovery() {

            }
        });
        Drawable drawable = ZenApplication.getBlurWallpaper();
        // getBlurWallpaper may return null, and then the layout's own background stays.
        if (drawable != null) {
            clearRootLayout.setBackground(drawable);
        }

        // Equal scale on both axes keeps the animation's aspect ratio while enlarging it 4.5
        // times.
        animationView.setScaleX(4.5f);
        animationView.setScaleY(4.5f);
        animationView.setRenderMode(RenderMode.HARDWARE);
        animationView.playAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the calls paired, so the
        // subscriber is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // 每分钟刷新一次时间和日期
    public void startTime() {
        // Ticks are counted from subscription, not aligned to clock minutes: started at 10:00:50,
        // the text still reads 10:00 until 10:01:50.
        disposable = Observable.interval(1L,  TimeUnit.MINUTES)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> updateTime());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_smart_charge;
    }
}
