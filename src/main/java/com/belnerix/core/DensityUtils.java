/*
 * Toast and dp-to-pixel helpers.
 */
package com.belnerix.core;

import android.content.Context;
import android.widget.Toast;

public class DensityUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel, so 3 dp at density 2.625 is 7.875 and gives 8 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
