package com.belnerix.action;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;

import phone.clean.android.optimize.R;

/**
 * Flight mode state for the tool's icon; the tool itself opens the system setting.
 */
public class AirplaneModeHelper {
    public static BitmapDrawable getIcon(Context context) {
        // A missing setting reads as 0, which is off. Any non-zero value counts as on.
        boolean on = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        // The cast holds only while both drawables are bitmap drawables.
        return (BitmapDrawable) context.getResources().getDrawable(
                on ? R.drawable.ic_airplane_mode_on : R.drawable.ic_airplane_mode_off);
    }
}
