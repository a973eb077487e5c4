/*
 * Forwards screen-on, screen-off and user-present events from ScreenMonitor to a caller's
 * Callback, registering under a key read from MMKV. Call startListening first, then stopListening
 * to unregister.
 */
package phone.clean.android.optimize.screen;

import android.content.Context;
import android.text.TextUtils;

import co.dorlevio.dorlevio_base.helper.LogUtils;

import com.tencent.mmkv.MMKV;

import phone.clean.android.optimize.common.AppPrefKeys;

import top.lanletia.applock.monitor.ScreenMonitor;

public class ScreenListener {
    private static final String TAG = "ScreenListener";

    private Context context;
    private Callback callback;

    public ScreenListener(Context context) {
        this.context = context;
    }

    /**
     * The callback is stored before the key check, so with an empty or missing key it is kept but
     * never called, because nothing is registered.
     */
    public void startListening(Callback callback) {
        this.callback = callback;
        String identifyKey = MMKV.defaultMMKV().getString(AppPrefKeys.KEY_REGISTER_VARIANT, "");
        if (TextUtils.isEmpty(identifyKey)) {
            LogUtils.log(TAG, "on ABCDEFG register null");
            return;
        }
        ScreenMonitor.getInstance().register(identifyKey, new ScreenMonitor.ScreenCallback() {
            @Override
            public void onUserPresent() {
                LogUtils.log(TAG, "on ABCDEFG User Present");
                // The field is read at each event, so a later startListening call redirects events
                // to the newer callback.
                if (null != ScreenListener.this.callback) {
                    ScreenListener.this.callback.onUserPresent();
                }
            }

            @Override
            public void onScreenOn() {
                LogUtils.log(TAG, "on ABCDEFG On");
                if (null != ScreenListener.this.callback) {
                    ScreenListener.this.callback.onScreenOn();
                }
            }

            @Override
            public void onScreenOff() {
                LogUtils.log(TAG, "on ABCDEFG Off");
                if (null != ScreenListener.this.callback) {
                    ScreenListener.this.callback.onScreenOff();
                }
            }
        });
    }

    /**
     * Any exception from unregister is swallowed, so stopping never fails the caller, even without
     * a prior successful registration.
     */
    public void stopListening() {
        try {
            ScreenMonitor.getInstance().unregister();
        } catch (Exception ignored) {

        }
    }

    /**
     * Receives the forwarded events on whatever thread ScreenMonitor delivers them.
     */
    public interface Callback {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

}
