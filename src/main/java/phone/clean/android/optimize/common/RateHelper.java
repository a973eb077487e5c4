/*
 * Returns false once the prompt is recorded as shown; otherwise returns true only after three
 * whole days have passed since the stored install time.
 */
package phone.clean.android.optimize.common;

import com.tencent.mmkv.MMKV;

public class RateHelper {
    public static boolean shouldShowRateDialog() {
        boolean shown = MMKV.defaultMMKV().decodeBool(AppPrefKeys.KEY_PLAY_RATE_SHOWED, false);
        if (shown) {
            return false;
        }
        long nowTime = System.currentTimeMillis();
        // A missing install time defaults to now, giving zero days. Integer division floors, so 71
        // hours gives 2 (false) and 72 hours gives 3 (true).
        long installTime = MMKV.defaultMMKV().decodeLong(AppPrefKeys.KEY_INSTALL_TIME, nowTime);
        long passDay = (nowTime - installTime) / (24 * 60 * 60 * 1000L);
        return passDay >= 3;
    }
}
