package top.lanletia.applock.utils;

/**
 * Whether the intruder selfie is on; SelfieActivity switches it.
 */
public class IntruderPrefs {
    /**
     * Stored in the same preference file as the other app lock settings.
     */
    private static final String KEY_INTRUDER = "intruder_selfie_enabled";

    /**
     * Off until first set.
     */
    public static boolean isIntruderEnabled() {
        return PreferenceHelper.getInstance().getBoolean(KEY_INTRUDER, false);
    }

    public static void setIntruderEnabled(boolean enabled) {
        PreferenceHelper.getInstance().putBoolean(KEY_INTRUDER, enabled);
    }
}
