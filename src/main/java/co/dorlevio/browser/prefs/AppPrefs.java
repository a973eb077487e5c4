/*
 * Stores two browser switches as booleans in the private "browser_prefs" preferences file, which
 * is opened through the application context on every call. Each switch reads false until it is
 * first set.
 */
package co.dorlevio.browser.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;

/**
 * The browser's saved switches (incognito, dark mode), kept across starts.
 */
public class AppPrefs {
    private static final String KEY_INCOGNITO = "incognito_mode";
    private static final String KEY_DARK_MODE = "dark_mode";

    /**
     * Needs DorlevioBaseApplication.onCreate to have run, because getContext returns the static it
     * stores there.
     */
    private static SharedPreferences prefs() {
        return DorlevioBaseApplication.getContext().getSharedPreferences("browser_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isIncognitoMode() {
        return prefs().getBoolean(KEY_INCOGNITO, false);
    }

    public static void setIncognitoMode(boolean incognito) {
        // apply() returns at once and writes to disk in the background, but later reads in this
        // process already see the new value.
        prefs().edit().putBoolean(KEY_INCOGNITO, incognito).apply();
    }

    public static boolean isDarkMode() {
        return prefs().getBoolean(KEY_DARK_MODE, false);
    }

    public static void setDarkMode(boolean darkMode) {
        prefs().edit().putBoolean(KEY_DARK_MODE, darkMode).apply();
    }
}
