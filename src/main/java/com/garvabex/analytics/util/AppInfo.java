package com.garvabex.analytics.util;

import android.content.Context;

/**
 * App and device facts put into each event.
 */
public class AppInfo {

    /**
     * Empty when Google Play services can't give the id (no Play Store, no service, main thread).
     */
    public static String getAdvertisingId(Context context) {
        try {
            return AdvertisingIdProvider.getAdvertisingInfo(context).getAdvertisingId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Empty when the package can't be found. versionName itself may be null when the manifest sets
     * none.
     */
    public static String getPackageVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
