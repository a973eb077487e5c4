// Stand-in for AdMob's MobileAds (play-services-ads 19.x): nothing to start, ads here are local.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Starts nothing, unlike AdMob, which initializes the SDK here.
     */
    public static void initialize(Context context, String appId) {
    }
}
