/*
 * Settings screen with three switches: the shortcut notification, quick swipe and smart charge.
 * Each switch's state is kept in the default MMKV store; initAds reads the stored values into the
 * switches and the handlers write changes back. Quick swipe also needs the float window
 * permission: turning it on posts StartBelneRixEvent on the EventBus when the permission is held,
 * and otherwise shows a guide dialog and then a permission prompt. onActivityResult sets the
 * switch to match whether the permission was granted, and turning the switch off posts
 * StopBelneRixEvent.
 */
package phone.clean.android.optimize.settings;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belnerix.action.SwipeSettings;
import com.belnerix.activitys.AlertWindowDialog;
import com.belnerix.event.StartBelneRixEvent;
import com.belnerix.event.StopBelneRixEvent;
import com.belnerix.view.SwipeGuideDialog;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseWithPermissionActivity;
import phone.clean.android.optimize.common.AppPrefKeys;
import phone.clean.android.optimize.notifications.shortcut.CloseShortcutActivity;
import phone.clean.android.optimize.notifications.shortcut.ShortcutStateEvent;

public class SettingsActivity extends ToolbarBaseWithPermissionActivity {

    /**
     * Made visible in initAds only when the KEY_CAMPAIGN flag is true; otherwise it keeps the
     * visibility given in the layout.
     */
    @BindView(R.id.rl_quick_swipe)
    RelativeLayout mBelneRixSetting;

    @BindView(R.id.switch_settings_noti_toggle)
    Switch switchNoti;

    @BindView(R.id.switch_settings_quick_swipe)
    Switch switchBelneRix;

    @BindView(R.id.switch_settings_charge)
    Switch switchRalsaNo;

    /**
     * Kept as a field so the OK and cancel lambdas can dismiss the dialog they belong to; replaced
     * on each guide click.
     */
    private AlertWindowDialog guideDialog;

    @Override
    protected void initAds() {
        super.initAds();
        // A stored on value alone does not check the swipe switch: it is shown as on only when the
        // float window permission is also granted.
        boolean swipeChose = MMKV.defaultMMKV().decodeBool(SwipeSettings.KEY_SWIPE_TOGGLE,
                false);
        // Defaults to true, so the shortcut notification counts as enabled until it is first
        // turned off.
        switchNoti.setChecked(MMKV.defaultMMKV().decodeBool(CloseShortcutActivity.KEY_SHORTCUT_ENABLE, true));
        // The quick swipe switch has a checked-change listener, so if this call changes its state
        // it also runs checkBelneRix with the new value.
        switchBelneRix.setChecked(swipeChose && haveFloatPermission());
        switchRalsaNo.setChecked(MMKV.defaultMMKV().decodeBool(AppPrefKeys.KEY_SMART_CHARGE_ENABLE, false));

        if (MMKV.defaultMMKV().decodeBool(AppPrefKeys.KEY_CAMPAIGN, false)) {
            mBelneRixSetting.setVisibility(View.VISIBLE);
        }

        // Runs the same test again so the swipe feature is started each time the screen opens with
        // it stored on and permitted.
        if (swipeChose && haveFloatPermission()) {
            switchBelneRix.setChecked(true);
            EventBus.getDefault().post(new StartBelneRixEvent());
        } else {
            switchBelneRix.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.switch_settings_quick_swipe)
    public void checkBelneRix(boolean isCheck) {
        // The choice is stored before the permission check, so with no permission true is saved
        // while the guide is shown. Every cancel path unchecks the switch, which calls back here
        // with false and overwrites it.
        MMKV.defaultMMKV().encode(SwipeSettings.KEY_SWIPE_TOGGLE, isCheck);
        if (isCheck) {
            if (haveFloatPermission()) {
                EventBus.getDefault().post(new StartBelneRixEvent());
            } else {
                showSwipeGuide();
            }
        } else {
            EventBus.getDefault().post(new StopBelneRixEvent());
        }
    }

    @OnCheckedChanged(R.id.switch_settings_charge)
    public void clickCharge(boolean isCheck) {
        MMKV.defaultMMKV().encode(AppPrefKeys.KEY_SMART_CHARGE_ENABLE, isCheck);
    }

    /**
     * A click handler rather than a checked-change one, so it flips the stored value instead of
     * reading the switch. For example, a stored true (or nothing stored) becomes false, the switch
     * is set to false, and ShortcutStateEvent carries false.
     */
    @OnClick(R.id.switch_settings_noti_toggle)
    public void clickNotiToggle() {
        boolean isEnable = MMKV.defaultMMKV().decodeBool(CloseShortcutActivity.KEY_SHORTCUT_ENABLE, true);
        MMKV.defaultMMKV().encode(CloseShortcutActivity.KEY_SHORTCUT_ENABLE, !isEnable);
        switchNoti.setChecked(!isEnable);

        EventBus.getDefault().post(new ShortcutStateEvent(!isEnable));
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    private void showSwipeGuide() {
        final SwipeGuideDialog guide = new SwipeGuideDialog();
        guide.setOnGuideClickListener(new SwipeGuideDialog.OnGuideClickListener() {
            @Override
            public void onClick() {
                // If the permission was granted while the guide was open, this click does nothing
                // further.
                if (!haveFloatPermission()) {
                    guideDialog = new AlertWindowDialog(guide.getContext());
                    guideDialog.setTitle(getString(R.string.request_windows_title))
                            .setContent(getString(R.string.request_windows_content))
                            .setOkText(getString(R.string.request_windows_pos))
                            .setCancelText(getString(R.string.request_windows_nev))
                            .setOkListener(v -> {
                                //float window
                                guideDialog.dismiss();
                                startPermission();
                            })
                            .setCancelListener(view -> {
                                guideDialog.dismiss();
                                // Both the cancel button and a dismissal by back or outside touch
                                // uncheck the switch; through the listener that stores false and
                                // posts StopBelneRixEvent.
                                switchBelneRix.setChecked(false);

                            })
                            .setOnCancelListener(dialog -> switchBelneRix.setChecked(false))
                            .show();
                }
            }

            @Override
            public void onCancel() {
                onRequestOverlayCancel();
            }
        });
        guide.show(getSupportFragmentManager(), "swipe guide");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay permission request is handled here, and the switch follows the
        // permission as it now stands, not resultCode.
        if (requestCode == overlayPermissionRequestCode) {
            if (haveFloatPermission()) {
                EventBus.getDefault().post(new StartBelneRixEvent());
                // If the switch was off, checking it runs checkBelneRix(true), which stores true
                // and posts StartBelneRixEvent a second time.
                switchBelneRix.setChecked(true);
                Log.d("tag", "StartBelneRixEvent end");
            } else {
                switchBelneRix.setChecked(false);
            }
        }
    }

    /**
     * Unchecking stores false through checkBelneRix when the switch was on.
     */
    public void onRequestOverlayCancel() {
        switchBelneRix.setChecked(false);
    }

}
