/*
 * Confirmation screen for turning off the shortcut notification. "Not now" only closes the screen.
 * "Turn off" stores false under the enable key in the default MMKV store, posts a
 * ShortcutStateEvent(false) on the default EventBus, and then closes.
 */
package phone.clean.android.optimize.notifications.shortcut;

import butterknife.OnClick;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity;

import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import phone.clean.android.optimize.R;

public class CloseShortcutActivity extends DorlevioBaseActivity {
    public static final String KEY_SHORTCUT_ENABLE = "SHORTCUT_ENABLE";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_close_shortcut;
    }

    @Override
    protected void initAds() {
    }

    @OnClick(R.id.text_close_shortcut_not_now)
    public void clickNotNow() {
        finish();
    }

    @OnClick(R.id.text_close_shortcut_turn_off)
    public void clickTurnOff() {
        MMKV.defaultMMKV().encode(KEY_SHORTCUT_ENABLE, false);
        EventBus.getDefault().post(new ShortcutStateEvent(false));

        finish();
    }
}
