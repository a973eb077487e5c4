/*
 * Eager singleton that forwards typed reads and writes to one private SharedPreferences file. The
 * file is fetched from the application context on each call, so the helper itself holds no state.
 */
package top.lanletia.applock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;

/**
 * The app lock's settings and state ("app_lock_state", "is_lock", the relock keys), kept in the
 * SharedPreferences file "app_lock" of the running application.
 */
public class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The framework caches SharedPreferences by name, so repeated lookups return the same object.
     */
    private SharedPreferences preferences() {
        return DorlevioBaseApplication.getContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put in this process sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
