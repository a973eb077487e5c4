/*
 * Shows a set of tool entries and routes each tap to its screen, logging an analytics event first
 * for five of the seven. The app-lock entry is gated. Without usage-access permission it asks the
 * user and opens the system settings with request code 2222. onActivityResult then rechecks the
 * permission before calling launchAppLockScreen, which chooses between creating and entering a
 * lock pattern. onBack logs how long the screen was open.
 */
package phone.clean.android.optimize.hot_tools;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import co.dorlevio.browser.BrowserActivity;
import co.dorlevio.dorlevio_base.helper.PermissionUtils;
import co.dorlevio.dorlevio_base.helper.DialogUtils;
import co.dorlevio.dorlevio_base.analytics.GaEventSender;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.hot_tools.battery.BatteryScanActivity;
import phone.clean.android.optimize.hot_tools.booster.BoosterScanningActivity;
import phone.clean.android.optimize.hot_tools.clipboard.ClipboardActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerActivity;
import phone.clean.android.optimize.hot_tools.game.GameBoostActivity;
import phone.clean.android.optimize.ui.PermissionToast;

import top.lanletia.applock.AppLockService;
import top.lanletia.applock.lock.CreateGestureActivity;
import top.lanletia.applock.lock.UnlockSelfActivity;
import top.lanletia.applock.utils.PreferenceHelper;

public class HotToolsActivity extends ToolbarBaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hot_tools;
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
    }

    @OnClick(R.id.layout_cpu_cooler)
    public void clickCPUCooler() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelHotToolsTab, GaEventSender.labelEnter, GaEventSender.labelCpuCoolerTitle);
        startActivity(CPUCoolerActivity.class);
    }

    /**
     * No analytics event is sent for this entry; the clipboard entry behaves the same way.
     */
    @OnClick(R.id.layout_booster)
    public void clickBoost() {
        startActivity(BoosterScanningActivity.class);
    }

    @OnClick(R.id.layout_app_lock)
    public void clickAppLock() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelHotToolsTab, GaEventSender.labelEnter, GaEventSender.labelAppLockerTitle);
        // Usage access is required before the lock screens open. When it is already granted, the
        // settings round trip is skipped.
        if (PermissionUtils.hasUsageAccess(this)) {
            launchAppLockScreen();
        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.app_lock_permission), null, (dialog, which) -> {
                // The request code 2222 must match the one checked in onActivityResult, or the
                // return from settings is ignored.
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 2222);
                PermissionToast.showEnablePermissionToast(getApplicationContext());
            });
        }
    }

    @OnClick(R.id.layout_battery_saver)
    public void clickBatterySaver() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelHotToolsTab, GaEventSender.labelEnter, GaEventSender.labelBatterySaverTitle);
        startActivity(BatteryScanActivity.class);
    }

    @OnClick(R.id.layout_game_booster)
    public void clickGameBooster() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelHotToolsTab, GaEventSender.labelEnter, GaEventSender.labelGameBoosterTitle);
        startActivity(new Intent(this, GameBoostActivity.class));
    }

    @OnClick(R.id.layout_browser)
    public void clickBrowser() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelHotToolsTab, GaEventSender.labelEnter, GaEventSender.labelBrowserTitle);
        BrowserActivity.start(this, "");
    }

    @OnClick(R.id.layout_clipboard)
    public void clickClipboard() {
        startActivity(ClipboardActivity.class);
    }

    /**
     * ContextCompat.startForegroundService calls startForegroundService on Android 8.0 and later
     * and startService before that. The service is started only when the stored app_lock_state
     * flag is true.
     */
    private void launchAppLockScreen() {
        if (PreferenceHelper.getInstance().getBoolean("app_lock_state", false)) {
            ContextCompat.startForegroundService(this, new Intent(this, AppLockService.class));
        }

        // is_lock defaults to true, so with no stored value the user is sent to create a pattern.
        // When it is false, the unlock screen opens instead.
        if (PreferenceHelper.getInstance().getBoolean("is_lock", true)) {
            Intent intent = new Intent(this, CreateGestureActivity.class);
            intent.putExtra(CreateGestureActivity.KEY_TYPE, CreateGestureActivity.TYPE_CREATE);
            startActivity(intent);
            // Both branches replace the default transition with the platform fade.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Intent intent = new Intent(this, UnlockSelfActivity.class);
            // Passes this app's own package name and a fixed source tag as extras for
            // UnlockSelfActivity.
            intent.putExtra("lock_package_name", "phone.clean.android.optimize");
            intent.putExtra("lock_from", "lock_from_lock_main_activity");
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the usage-access request is handled here. The permission is rechecked because the
        // user may return from settings without granting it, which ends in a toast.
        if (requestCode == 2222) {
            if (PermissionUtils.hasUsageAccess(this))
                launchAppLockScreen();
            else
                Toast.makeText(this, getString(R.string.no_permission_tip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * stayTime comes from the base class and is logged as the event value after the base handling
     * runs.
     */
    @Override
    public void onBack(long stayTime) {
        super.onBack(stayTime);
        GaEventSender.sendEventWithValue(GaEventSender.labelHotToolsTab, GaEventSender.labelBackHome, GaEventSender.labelStayTime, stayTime);
    }
}
