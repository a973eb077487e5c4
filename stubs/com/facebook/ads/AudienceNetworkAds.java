// Stand-in for Audience Network's AudienceNetworkAds (audience-network-sdk 6.x): nothing to start, ads here are local.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
