/*
 * Lets the user draw a pattern to unlock the one app named by the starting intent. initViews reads
 * that package and shows its icon and label. It then wires a pattern listener whose complete
 * callback checks the drawing with PatternChecker, and registers a receiver that closes the screen
 * on request. A match runs unlock(), which stores the package and the time and broadcasts them
 * before finishing; a miss colours the pattern wrong and schedules a clear.
 */
package top.lanletia.applock.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import top.lanletia.applock.AppLockService;
import top.lanletia.applock.LockManager;
import top.lanletia.applock.R;
import top.lanletia.applock.base.AppLockBaseActivity;
import top.lanletia.applock.utils.PatternChecker;
import top.lanletia.applock.utils.PreferenceHelper;

/**
 * Shown by AppLockService over a locked app ("lock_package_name"). The right pattern unlocks the
 * app, records it as the last one let in for the relock rules and tells the service; a wrong one
 * is refused. Back leaves to the home screen.
 */
public class UnLockActivity extends AppLockBaseActivity {

    LockPatternView lockPatternView;
    ImageView mUnLockIcon;
    ImageView mBgLayout;
    ImageView mAppLogo;
    TextView mUnLockText;
    RelativeLayout viewBackground;

    private String lockPackageName;
    private PatternChecker patternChecker;

    /**
     * Finishes the screen when a "finish_unlock_this_app" broadcast arrives; it is registered in
     * initViews and removed in onDestroy.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Posted after a wrong pattern; clearing also sets the view's display mode back to Correct.
     */
    private final Runnable clearPatternRunnable = () -> {
        if (lockPatternView != null) {
            lockPatternView.clearPattern();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_unlock;
    }

    @Override
    protected void initViews() {
        super.initViews();
        lockPackageName = getIntent().getStringExtra("lock_package_name");
        patternChecker = new PatternChecker(this);

        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(lockPackageName, 0);
            mAppLogo.setImageDrawable(pm.getApplicationIcon(info));
            mUnLockText.setText(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            mUnLockText.setText(lockPackageName);
        }

        UnlockPatternListener patternListener = new UnlockPatternListener(lockPatternView) {
            @Override
            public void onPatternStart() {
                super.onPatternStart();
                // A new drag cancels the pending clear of the last wrong pattern.
                lockPatternView.removeCallbacks(clearPatternRunnable);
            }
        };
        patternListener.setCompleteListener(pattern -> {
            if (patternChecker.checkPattern(pattern)) {
                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                unlock();
            } else {
                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                shake(mUnLockText);
                mUnLockText.setText(R.string.wrong_pattern_tip);
                // Removing first keeps a single pending clear: two quick wrong tries clear 500 ms
                // after the second one, not the first.
                lockPatternView.removeCallbacks(clearPatternRunnable);
                lockPatternView.postDelayed(clearPatternRunnable, 500);
            }
        });
        lockPatternView.setOnPatternListener(patternListener);
        lockPatternView.setTactileFeedbackEnabled(true);

        IntentFilter filter = new IntentFilter("finish_unlock_this_app");
        // On Android 13 and later the flag form is used, and RECEIVER_NOT_EXPORTED keeps other
        // apps' broadcasts out; older versions have only the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }
    }

    private void unlock() {
        // One timestamp serves both the stored time and the broadcast, so the preferences and the
        // service see the same value.
        long now = System.currentTimeMillis();
        LockManager.getInstance(getApplication()).unlockPackage(lockPackageName);
        PreferenceHelper.getInstance().putString("last_load_package_name", lockPackageName);
        PreferenceHelper.getInstance().putLong("lock_curr_milliseconds", now);
        Intent unlocked = new Intent(AppLockService.ACTION_UNLOCK);
        // setPackage limits delivery to receivers inside this app.
        unlocked.setPackage(getPackageName());
        unlocked.putExtra(AppLockService.EXTRA_LOCK_APP, lockPackageName);
        unlocked.putExtra(AppLockService.EXTRA_LOCK_TIME, now);
        sendBroadcast(unlocked);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never returns to the app underneath; instead it opens the
        // home screen in a new task and closes this screen.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
