/*
 * Shows the stored intruder flag in a switch and writes it back on each change. The exception is
 * turning it on without camera permission: the flag is left alone, a permission request is made,
 * and its result decides both the flag and the switch.
 */
package top.lanletia.applock.advanced;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import top.lanletia.applock.R;
import top.lanletia.applock.base.AppLockBaseActivity;
import top.lanletia.applock.utils.IntruderPrefs;

/**
 * Intruder selfie: switches IntruderPrefs, which the unlock screen reads after wrong patterns. It
 * needs the camera, so turning it on asks for that permission and stays off without it.
 */
public class SelfieActivity extends AppLockBaseActivity {
    private static final int REQUEST_CAMERA = 1;

    private CompoundButton intruderSwitch;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_selfie;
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
        intruderSwitch = findViewById(R.id.switch_intruder_selfie);
        intruderSwitch.setChecked(IntruderPrefs.isIntruderEnabled());
        intruderSwitch.setOnCheckedChangeListener((button, checked) -> {
            // While the request is pending, the switch stays visually on;
            // onRequestPermissionsResult later sets it to the real outcome.
            if (checked && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                return;
            }
            IntruderPrefs.setIntruderEnabled(checked);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An empty result array, which arrives when the request is interrupted, counts as a
            // denial.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            IntruderPrefs.setIntruderEnabled(granted);
            // When the permission is denied, setChecked(false) changes the switch, so the listener
            // runs and stores false again. When it is granted, the switch is already on and no
            // change fires.
            intruderSwitch.setChecked(granted);
        }
    }
}
