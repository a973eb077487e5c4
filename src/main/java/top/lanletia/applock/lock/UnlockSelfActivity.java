/*
 * Asks the user to draw the unlock pattern and, once PatternChecker accepts it, acts on the
 * "lock_from" intent extra before finishing. It may open settings, unlock the target package,
 * relock and unlock it with a finish broadcast, or open AppLockActivity. initViews reads the
 * extras and the LockManager before wiring the pattern view, so the completion callback can use
 * them. A wrong pattern shakes the title and tip, shows the pattern as wrong, and queues a clear
 * after 500 ms.
 */
package top.lanletia.applock.lock;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import top.lanletia.applock.AppLockActivity;
import top.lanletia.applock.R;
import top.lanletia.applock.LockManager;
import top.lanletia.applock.base.AppLockBaseActivity;
import top.lanletia.applock.setting.LockSettingsActivity;
import top.lanletia.applock.utils.IntruderPrefs;
import top.lanletia.applock.utils.PatternChecker;

public class UnlockSelfActivity extends AppLockBaseActivity {

    private LockManager lockManager;
    private String lockPackageName;
    // 由哪个activity跳转来
    private String lockFrom;

    private UnlockPatternListener patternListener;
    private PatternChecker patternChecker;
    /**
     * Counts wrong patterns of four or more cells; it gates the intruder check at 3 and the
     * delayed clear below 5.
     */
    private int wrongAttempts = 0;

    @BindView(R.id.text_create_pattern_title)
    TextView textViewTitle;

    @BindView(R.id.text_create_pattern_tip)
    TextView textViewTip;

    @BindView(R.id.lock_pattern_view)
    LockPatternView mLockPatternView;

    private void initLockPatternView() {
        patternChecker = new PatternChecker(this);
        // The subclass also removes this activity's own resetPatternRunnable on a new drag, since
        // the base class only removes its clearPatternTask.
        patternListener = new UnlockPatternListener(mLockPatternView) {
            @Override
            public void onPatternStart() {
                super.onPatternStart();
                // A new drag cancels the pending clear of the last wrong pattern.
                mLockPatternView.removeCallbacks(resetPatternRunnable);
            }
        };

        patternListener.setCompleteListener(
                (patternList) -> {
                    if (patternChecker.checkPattern(patternList)) {
                        // 解锁图案验证成功
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);

                        // lockFrom must not be null, because switching on a null String throws
                        // NullPointerException. An unknown value falls to default, and the
                        // activity stays open.
                        switch (lockFrom) {
                            case "lock_from_setting":
                                startActivity(new Intent(this, LockSettingsActivity.class));
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                finish();
                                break;
                            case "lock_from_finish":
                                lockManager.unlockPackage(lockPackageName);
                                finish();
                                break;
                            case "lock_from_unlock":
                                // Sets the package locked before unlocking it, then sends the
                                // "finish_unlock_this_app" broadcast to any receiver registered
                                // for that action.
                                lockManager.setPackageLocked(lockPackageName, true);
                                lockManager.unlockPackage(lockPackageName);
                                sendBroadcast(new Intent("finish_unlock_this_app"));
                                finish();
                                break;
                            case "lock_from_lock_main_activity":
                                startActivity(new Intent(this, AppLockActivity.class));
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                finish();
                                break;
                            default:
                                break;
                        }
                    } else {
                        Log.d("2222", "initLockPatternView: \u4e0d\u6210\u529f");
                        // 失败
                        shake(textViewTitle);
                        shake(textViewTip);

                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

                        // Shorter patterns still shake and show as wrong but are not counted; for
                        // example, a three-cell attempt leaves wrongAttempts unchanged.
                        if (patternList.size() >= 4) {
                            wrongAttempts++;
                        }

                        // From the third counted attempt on, only a debug log is written, and only
                        // when IntruderPrefs reports the feature enabled.
                        if (wrongAttempts >= 3) {
                            if (IntruderPrefs.isIntruderEnabled()) {
                                Log.d("2222", "unlock wrong >= 3");
                            }
                        }

                        // Counted attempts 1 to 4 queue the clear. After the fifth, wrongAttempts
                        // is 5, no clear is posted, and the wrong pattern stays on screen.
                        if (wrongAttempts < 5) {
                            mLockPatternView.postDelayed(resetPatternRunnable, 500L);
                        }
                    }
                });

        mLockPatternView.setOnPatternListener(patternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);
    }


    /**
     * Assigned during construction, so it exists before the completion callback can post it or
     * onPatternStart can remove it.
     */
    private Runnable resetPatternRunnable =
        new Runnable() {
            @Override
            public void run() {
                if (mLockPatternView != null) {
                    mLockPatternView.clearPattern();
                }
            }
        };

    @Override
    protected int getLayoutResId() {
        // Reuses the create-gesture layout; initViews replaces its title and tip with the unlock
        // strings.
        return R.layout.activity_create_gesture;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();

        textViewTitle.setText(R.string.unlock_pattern);
        textViewTip.setText(R.string.unlock_pattern_tip);

        // The manager is obtained from the Application, so the same context is used whichever
        // screen started this one.
        lockManager = LockManager.getInstance(getApplication());

        // 由此被锁定的应用
        lockPackageName = getIntent().getStringExtra("lock_package_name");

        // 由哪个activity跳转来
        lockFrom = getIntent().getStringExtra("lock_from");
        initLockPatternView();
    }
}
