/*
 * Screen with two entries, and each tap is logged as an analytics event first. Clean virus opens
 * VirusScanActivity directly. App lock needs usage access. Without access, a confirm dialog sends
 * the user to the usage-access settings with request code 2222. On return, onActivityResult checks
 * access again and either enters the lock flow or shows a no-permission toast. The lock flow
 * starts AppLockService when app locking is on, then opens gesture creation or the self-unlock
 * screen, depending on a stored flag.
 */
package phone.clean.android.optimize.safe;

import android.content.Intent;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.adloader.DorlevioAdSize;
import co.dorlevio.dorlevio_base.analytics.GaEventSender;
import co.dorlevio.dorlevio_base.helper.PermissionUtils;
import co.dorlevio.dorlevio_base.helper.DialogUtils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.safe.virus.VirusScanActivity;
import phone.clean.android.optimize.ui.PermissionToast;

import top.lanletia.applock.AppLockService;
import top.lanletia.applock.lock.CreateGestureActivity;
import top.lanletia.applock.lock.UnlockSelfActivity;
import top.lanletia.applock.utils.PreferenceHelper;

public class StaySafeActivity extends ToolbarBaseActivity {

    @BindView(R.id.safe_root)
    LinearLayout linearLayout;

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stay_safe;
    }

    @Override
    protected DorlevioAdSize getAdSize() {
        // Requests the 250-height ad size from the base activity's ad setup.
        return DorlevioAdSize.height_250;
    }

    @Override
    protected void initAds() {
        super.initAds();
    }

    private void openLockScreen() {
        // The service starts only when the stored app-lock state is on. ContextCompat picks
        // startForegroundService on newer platforms and plain startService on older ones.
        if (PreferenceHelper.getInstance().getBoolean("app_lock_state", false)) {
            ContextCompat.startForegroundService(this, new Intent(this, AppLockService.class));
        }
        // "is_lock" defaults to true, so with nothing stored the user is sent to create a gesture.
        // The return stops the unlock screen from opening as well.
        if (PreferenceHelper.getInstance().getBoolean("is_lock", true)) {
            Intent intent = new Intent(this, CreateGestureActivity.class);
            intent.putExtra(CreateGestureActivity.KEY_TYPE, CreateGestureActivity.TYPE_CREATE);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return;
        }

        // Otherwise UnlockSelfActivity is opened with this app's package name and the
        // main-activity origin as extras.
        Intent intent = new Intent(this, UnlockSelfActivity.class);
        intent.putExtra("lock_package_name", "phone.clean.android.optimize");
        intent.putExtra("lock_from", "lock_from_lock_main_activity");
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.layout_stay_safe_app_lock)
    public void clickAppLock() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelStaySafe, GaEventSender.labelEnter, GaEventSender.labelAppLockerTitle);
        if (PermissionUtils.hasUsageAccess(this)) {
            openLockScreen();
        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.app_lock_permission), null, (dialog, which) -> {
                // 2222 is matched in onActivityResult, which decides the next step once the user
                // comes back from settings.
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 2222);
                PermissionToast.showEnablePermissionToast(getApplicationContext());
            });
        }
    }

    @OnClick(R.id.layout_stay_safe_clean_virus)
    public void clickCleanVirus() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelStaySafe, GaEventSender.labelEnter, GaEventSender.labelCleanVirus);
        startActivity(new Intent(StaySafeActivity.this, VirusScanActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the current permission state decides the outcome; resultCode is ignored.
        if (requestCode == 2222) {
            if (PermissionUtils.hasUsageAccess(this)) {
                openLockScreen();
            } else {
                Toast.makeText(this, getString(R.string.no_permission_tip), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
