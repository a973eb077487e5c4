/*
 * Holds preference key names shared across the app, plus host, contact and registration-variant
 * string constants; RateHelper reads the install-time and rate-shown keys from MMKV.
 */
package phone.clean.android.optimize.common;

/**
 * @desc App配置信息
 */
public class AppPrefKeys {
    public static final String KEY_APP_STARTED = "APP_STARTED";
    public static final String KEY_FIRST_START = "FIRST_START";
    public static final String KEY_SHOW_QUICK_SWIPE_GUIDE = "SHOW_QUICK_SWIPE_GUIDE";
    public static final String KEY_INSTALL_TIME = "INSTALL_TIME";
    public static final String KEY_PLAY_RATE_SHOWED = "PLAY_RATE_SHOWED";
    public static final String KEY_CAMPAIGN = "CAMPAIGN";
    /**
     * These two keys are lowercase, unlike most others here, so stored entries must use exactly
     * these spellings.
     */
    public static final String KEY_UTM_CONTENT = "utm_content";
    public static final String KEY_SMART_CHARGE_ENABLE = "SMART_CHARGE_ENABLE";
    public static final String KEY_FIRST_START_FOR_CAMPAIGN = "first_start_for_campaign";

    public static final String API_HOST = "api.service.example";
    public static final String CONTACT_EMAIL = "contact@mail.example";

    public static final String KEY_REGISTER_VARIANT = "register_a";
}
