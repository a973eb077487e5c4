/*
 * Binds switches and a radio group to the app-lock preferences, and each change is written
 * straight through PreferenceHelper. Every control is set from its stored value before its
 * listener is attached, so restoring the screen writes nothing. The lock-state switch also starts
 * or stops AppLockService. The change-pattern row opens CreateGestureActivity in reset mode, and
 * an OK result from it shows a toast.
 */
package top.lanletia.applock.setting;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import top.lanletia.applock.AppLockService;
import top.lanletia.applock.R;
import top.lanletia.applock.base.AppLockBaseActivity;
import top.lanletia.applock.lock.CreateGestureActivity;
import top.lanletia.applock.utils.PreferenceHelper;

/**
 * The app lock's settings, read by AppLockService: app lock on or off ("app_lock_state"), relock
 * when the screen turns off ("lock_auto_screen"), relock only after a while
 * ("lock_auto_screen_time" with "lock_apart_milliseconds"); and a new pattern.
 */
public class LockSettingsActivity extends AppLockBaseActivity {
    /**
     * Request code checked in onActivityResult to recognise the result of the pattern reset.
     */
    private static final int REQUEST_RESET_PATTERN = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_settings;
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
        PreferenceHelper prefs = PreferenceHelper.getInstance();

        CompoundButton lockState = findViewById(R.id.switch_lock_state);
        lockState.setChecked(prefs.getBoolean("app_lock_state", false));
        lockState.setOnCheckedChangeListener((button, checked) -> {
            prefs.putBoolean("app_lock_state", checked);
            // The service reads the state when it starts.
            Intent service = new Intent(this, AppLockService.class);
            if (checked) {
                ContextCompat.startForegroundService(this, service);
            } else {
                stopService(service);
            }
        });

        CompoundButton screenOff = findViewById(R.id.switch_lock_screen_off);
        screenOff.setChecked(prefs.getBoolean("lock_auto_screen", false));
        screenOff.setOnCheckedChangeListener((button, checked) -> prefs.putBoolean("lock_auto_screen", checked));

        // The interval is written with the switch too, so the service never reads one the screen
        // does not show.
        RadioGroup apart = findViewById(R.id.group_lock_apart);
        // Picks the smallest radio at or above the stored interval: up to 15000 selects 15 s, up
        // to 60000 selects 1 min, and anything larger selects 5 min. The default of 60000 shows 1
        // min. A stored 30000 also shows as 1 min and is written back as 60000 on the next change.
        long millis = prefs.getLong("lock_apart_milliseconds", 60_000L);
        apart.check(millis <= 15_000L ? R.id.radio_apart_15s : millis <= 60_000L ? R.id.radio_apart_1m : R.id.radio_apart_5m);
        apart.setOnCheckedChangeListener((group, id) -> prefs.putLong("lock_apart_milliseconds", apartMillis(id)));

        CompoundButton afterTime = findViewById(R.id.switch_lock_after_time);
        afterTime.setChecked(prefs.getBoolean("lock_auto_screen_time", false));
        afterTime.setOnCheckedChangeListener((button, checked) -> {
            prefs.putBoolean("lock_auto_screen_time", checked);
            prefs.putLong("lock_apart_milliseconds", apartMillis(apart.getCheckedRadioButtonId()));
        });

        findViewById(R.id.text_change_pattern).setOnClickListener(v -> {
            Intent intent = new Intent(this, CreateGestureActivity.class);
            intent.putExtra(CreateGestureActivity.KEY_TYPE, CreateGestureActivity.TYPE_RESET);
            startActivityForResult(intent, REQUEST_RESET_PATTERN);
        });
    }

    /**
     * Any id other than the 15 s and 1 min radios, including -1 when nothing is checked, yields
     * 300000 ms.
     */
    private static long apartMillis(int radioId) {
        return radioId == R.id.radio_apart_15s ? 15_000L : radioId == R.id.radio_apart_1m ? 60_000L : 300_000L;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed reset shows nothing.
        if (requestCode == REQUEST_RESET_PATTERN && resultCode == RESULT_OK) {
            Toast.makeText(this, R.string.applock_pattern_changed, Toast.LENGTH_SHORT).show();
        }
    }
}
