package com.ralsano;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.ralsano.db.BatteryLevelTable;
import com.ralsano.db.BatteryUsageDbHelper;
import com.ralsano.event.ChargeStateEvent;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import phone.clean.android.optimize.common.AppPrefKeys;

/**
 * Follows the charger while the app runs: plugging in opens the smart charge screen when the
 * setting is on, unplugging closes it, and every battery change goes into the level history.
 */
public class ChargeReceiver extends BroadcastReceiver {

    /** Kept open while the app runs: battery changes arrive often. */
    private BatteryUsageDbHelper history;

    /** Registered at run time: Android 8+ no longer delivers these broadcasts to manifest receivers. */
    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // BATTERY_CHANGED is sticky, so the last battery state arrives as soon as this registers.
        // Each call registers another receiver.
        context.registerReceiver(new ChargeReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            if (MMKV.defaultMMKV().decodeBool(AppPrefKeys.KEY_SMART_CHARGE_ENABLE, false)) {
                // A receiver's context is not an activity, so starting one needs NEW_TASK.
                context.startActivity(new Intent(context, RalsaNoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            // Only unplugging is posted. Plugging in opens the smart charge screen instead.
            EventBus.getDefault().post(new ChargeStateEvent(false));
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // A missing level gives -1 and is skipped. A zero scale would divide by zero.
            if (level >= 0 && scale > 0) {
                // The helper opens on the first reading and stays open for later ones.
                if (history == null) {
                    history = new BatteryUsageDbHelper(context.getApplicationContext());
                }
                // Scales the reading to percent, with integer division: level 45 of scale 50 gives
                // 90. Any nonzero plugged value (AC, USB, wireless) counts as plugged.
                BatteryLevelTable.record(history.getWritableDatabase(), System.currentTimeMillis(), level * 100 / scale,
                        intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
            }
        }
    }
}
