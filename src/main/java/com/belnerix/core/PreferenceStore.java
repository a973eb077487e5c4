/*
 * Read-only int access to the belnerix_settings preferences file.
 */
package com.belnerix.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Swipe panel settings (swipe_area, swipe_area_progress) in their own shared preferences.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("belnerix_settings", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        // Builds a new wrapper on each call. Android returns the same SharedPreferences object for
        // the same file name, so all the wrappers read one shared state.
        return new PreferenceStore(context);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public int getInt(String key) {
        // A missing key gives 0.
        return getInt(key, 0);
    }
}
