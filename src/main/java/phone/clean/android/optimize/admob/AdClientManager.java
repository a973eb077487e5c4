package phone.clean.android.optimize.admob;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * Keeps the install's ad-client record, as JSON under "ad_client".
 */
public class AdClientManager {
    public static final String KEY_AD_CLIENT = "ad_client";

    public static void save(AdClientBean bean) {
        // Each save replaces the previous record under the same key.
        MMKV.defaultMMKV().encode(KEY_AD_CLIENT, new Gson().toJson(bean));
    }
}
