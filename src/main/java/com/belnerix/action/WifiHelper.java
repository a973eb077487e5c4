/*
 * Static helpers that read, set and log the Wi-Fi state and pick the matching toggle icon. Each
 * one fetches WifiManager anew through the application context.
 */
package com.belnerix.action;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.util.Log;

import phone.clean.android.optimize.R;

/**
 * Wi-Fi toggle around the system WifiManager.
 */
public class WifiHelper {
    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnabled(Context context) {
        return wifiManager(context).isWifiEnabled();
    }

    public static void setWifiEnabled(Context context, boolean enabled) {
        // WifiManager.setWifiEnabled returns a boolean that is dropped here, so callers cannot
        // tell whether the switch took effect.
        wifiManager(context).setWifiEnabled(enabled);
    }

    public static BitmapDrawable getIcon(Context context) {
        return (BitmapDrawable) context.getResources().getDrawable(
                isWifiEnabled(context) ? R.drawable.ic_wifi_on : R.drawable.ic_wifi_off);
    }

    /** Called on WIFI_STATE_CHANGED_ACTION; logs the new state. */
    public static void onWifiStateChanged(Context context) {
        // The state is logged as its raw int, for example 3 for WIFI_STATE_ENABLED.
        Log.i("WifiHelper", "wifi state " + wifiManager(context).getWifiState());
    }
}
