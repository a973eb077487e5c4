package com.ralsano;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.dorlevio.dorlevio_base.helper.BrightnessHelper;

import com.airbnb.lottie.LottieAnimationView;

import com.ralsano.event.ChargeStateEvent;

import io.reactivex.z;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.ZenApplication;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

import yellow5a5.clearscreenhelper.View.RelativeRootView;

/**
 * Charging screen that closes on a ChargeStateEvent or through the clear-screen callback, never on
 * Back.
 */
public class RalsaNoActivity extends ToolbarBaseActivity {

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    private RelativeLayout rootLayout;
    private TextView clockText;
    private TextView dateText;

    private yellow5a5.clearscreenhelper.ClearScreenHelper clearScreenHelper;
    private RelativeRootView clearRootLayout;

    /**
     * Left empty without calling super, so the Back key cannot dismiss this screen.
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

    private void updateTime() {
        clockText.setText(BrightnessHelper.getTimeText());
        dateText.setText(BrightnessHelper.getDateText());
    }

    /**
     * Any ChargeStateEvent closes the screen, whatever it carries. It is delivered on the main
     * thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(ChargeStateEvent stateEvent) {
        finish();
    }


    @Override
    protected void initViews() {
        super.initViews();
        rootLayout = findViewById(R.id.root);
        clockText = findViewById(R.id.tv_clock);
        dateText = findViewById(R.id.tv_date);
        // Time and date are drawn once right away so they are not blank before the first
        // per-minute refresh.
        updateTime();
        startTime();

        clearRootLayout = findViewById(R.id.clear_root_layout);
        clearScreenHelper = new yellow5a5.clearscreenhelper.ClearScreenHelper(this, clearRootLayout);
        clearScreenHelper.addClearViews(rootLayout);
        clearScreenHelper.setIClearEvent(new yellow5a5.clearscreenhelper.IClearEvent() {
            @Override
            public void onClearEnd() {
                finish();
            }

            @Override
            public void onRecovery() {

            }
        });
        Drawable drawable = ZenApplication.getBlurWallpaper();
        // Without a blurred wallpaper, the layout keeps the background from its own layout file.
        if (drawable != null) {
            clearRootLayout.setBackground(drawable);
        }

        animationView.setScale(4.5f);
        animationView.q();
        animationView.i();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.f().e(this);
    }

    @Override
    public void onStop() {
        EventBus.f().g(this);
        super.onStop();
    }

    // 每分钟刷新一次时间和日期
    public void startTime() {
        disposable = z.q(1L,  TimeUnit.MINUTES)
                .c(io.reactivex.y0.b_2.a())
                .a(io.reactivex.q0.d.a_2.a())
                .i(tick -> updateTime());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_smart_charge;
    }
}
