package com.belnerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.belnerix.action.SwipeSettings;
import com.belnerix.service.SwipeService;
import com.tencent.mmkv.MMKV;

/**
 * Restarts the swipe panel's service after boot, under the same conditions MainActivity starts
 * it: the campaign flag, the user's switch (swipe_toogle, on by default) and the overlay
 * permission. Other broadcasts (HomeKeyReceiver passes ACTION_CLOSE_SYSTEM_DIALOGS) are ignored.
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked first, so any other broadcast starts nothing. swipe_toogle
        // defaults to true, so an untouched switch counts as on. Overlay permission exists only
        // from M and is granted at install before that.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && MMKV.defaultMMKV().decodeBool("CAMPAIGN", false)
                && MMKV.defaultMMKV().decodeBool(SwipeSettings.KEY_SWIPE_TOGGLE, true)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context))) {
            context.startService(new Intent(context, SwipeService.class));
        }
    }
}
