/*
 * Reads the pixel width, height and density from the context's display metrics, fetching the
 * metrics afresh on each call through one private helper.
 */
package com.garvabex.analytics.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and density, from the context's display metrics.
 */
public class ScreenInfo {

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    /**
     * Each call looks the metrics up again through the context's resources, so nothing is cached
     * between calls.
     */
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
