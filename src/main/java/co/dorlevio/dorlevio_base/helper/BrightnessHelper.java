package co.dorlevio.dorlevio_base.helper;

import android.content.Context;

/**
 * Small display and formatting helpers.
 */
public class BrightnessHelper {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
