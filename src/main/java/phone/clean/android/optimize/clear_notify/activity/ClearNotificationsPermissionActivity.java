/*
 * Sends the user from the allow button to the system's notification listener settings. Because
 * that screen returns no result, the check for access runs in onResume, each time this screen
 * comes to the front.
 */
package phone.clean.android.optimize.clear_notify.activity;

import android.content.Intent;
import android.provider.Settings;

import co.dorlevio.dorlevio_base.helper.PermissionUtils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.ui.PermissionToast;

/**
 * Asks for notification access, which the notification cleaner's listener needs; once it is
 * granted the cleaner opens in its place.
 */
public class ClearNotificationsPermissionActivity extends ToolbarBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clear_notifications_permission;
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
        findViewById(R.id.button_allow).setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            PermissionToast.showEnablePermissionToast(getApplicationContext());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first display, so a user who already granted access goes straight
        // on to the cleaner without seeing the button.
        if (PermissionUtils.hasNotificationAccess(this)) {
            startActivity(ClearNotificationsActivity.class);
            finish();
        }
    }
}
