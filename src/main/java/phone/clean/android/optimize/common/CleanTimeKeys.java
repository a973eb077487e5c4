/*
 * Key names for the last run time of four tools, plus one shared interval.
 */
package phone.clean.android.optimize.common;

public class CleanTimeKeys {

    public static final String KEY_LAST_CPU_COOLER_TIME = "LAST_CPU_COOLER_TIME";
    public static final String KEY_LAST_BOOST_TIME = "LAST_BOOST_TIME";
    public static final String KEY_LAST_ZEN_BOOSTER_TIME = "LAST_ZEN_BOOSTER_TIME";
    public static final String KEY_LAST_BATTERY_SAVER_TIME = "LAST_BATTERY_SAVER_TIME";

    /**
     * 5 × 60 × 1000 = 300,000 ms, five minutes; the product is computed in int and fits easily
     * before widening to long.
     */
    public static final long CLEAN_INTERVAL_MS = 5 * 60 * 1000;
}
