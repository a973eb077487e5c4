/*
 * Handles shortcut broadcasts. The flashlight type flips the torch, records the new state in
 * ZenApplication, and reposts the notification with a fresh memory percentage so the icon and ring
 * are current. The close type shows a toast and opens CloseShortcutActivity.
 */
package phone.clean.android.optimize.notifications.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import co.dorlevio.dorlevio_base.memory.DeviceMemoryUtils;

import com.belnerix.action.FlashlightToggle;

import phone.clean.android.optimize.ZenApplication;

public class ShortcutReceiver extends BroadcastReceiver {
    public static final String EXTRA_SHORTCUT_TYPE = "SHORTCUT_TYPE";
    public static final String ACTION = "co.zen.SHORTCUT_RECEIVER";

    public static final int TYPE_FLASHLIGHT = 0;
    public static final int TYPE_CLOSE = 1;


    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to the flashlight type; any other unknown value matches no case
        // and does nothing.
        int type = intent.getIntExtra(EXTRA_SHORTCUT_TYPE, TYPE_FLASHLIGHT);
        switch (type) {
            case TYPE_FLASHLIGHT:
                boolean isOn = ZenApplication.getFlashlightStatus();
                if (isOn) {
                    FlashlightToggle.getInstance().turnOff();
                } else {
                    FlashlightToggle.getInstance().turnOn(context);
                }
                // The state is saved before the repost because showNotification reads it to choose
                // the on or off icon.
                ZenApplication.setFlashlightStatus(!isOn);
                int ramPercent = DeviceMemoryUtils.getMemoryUsagePercent(ZenApplication.getContext());
                ShortcutNotifier.getInstance().showNotification(ZenApplication.getContext(), ramPercent);
                break;
            case TYPE_CLOSE:
                Toast.makeText(context, "close", Toast.LENGTH_SHORT).show();

                Intent closeIntent = new Intent(context, CloseShortcutActivity.class);
                // The receiver's context is not an activity, so starting an activity from it needs
                // NEW_TASK.
                closeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(closeIntent);
                break;
        }
    }
}
