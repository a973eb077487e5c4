/*
 * Robolectric tests of the close-shortcut screen: turning the shortcut off must store false under
 * its MMKV key, post one ShortcutStateEvent carrying false and finish the screen, while declining
 * must keep the stored true and post nothing. The test object registers on EventBus's default bus
 * to collect the events and unregisters after each test.
 */
package phone.clean.android.optimize.notifications.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;

@RunWith(RobolectricTestRunner.class)
public class CloseShortcutActivityTest {
    /**
     * Enabled flags of received events in arrival order; JUnit creates a new test object per test,
     * so each test starts with an empty list.
     */
    private final List<Boolean> events = new ArrayList<>();

    @Subscribe
    public void onShortcutState(ShortcutStateEvent event) {
        events.add(event.getEnabled());
    }

    @After
    public void tearDown() {
        // Removes this object from the process-wide default bus so it receives nothing once its
        // test ends.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void turnOffStoresTheSettingAndAnnouncesIt() {
        MMKV.defaultMMKV().encode(CloseShortcutActivity.KEY_SHORTCUT_ENABLE, true);
        EventBus.getDefault().register(this);
        CloseShortcutActivity activity = Robolectric.buildActivity(CloseShortcutActivity.class).setup().get();

        click(activity.findViewById(R.id.text_close_shortcut_turn_off));

        // Reading with a default of true means a false result can only come from a stored false.
        assertFalse(MMKV.defaultMMKV().decodeBool(CloseShortcutActivity.KEY_SHORTCUT_ENABLE, true));
        assertEquals(1, events.size());
        assertFalse(events.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notNowLeavesTheShortcutOn() {
        MMKV.defaultMMKV().encode(CloseShortcutActivity.KEY_SHORTCUT_ENABLE, true);
        EventBus.getDefault().register(this);
        CloseShortcutActivity activity = Robolectric.buildActivity(CloseShortcutActivity.class).setup().get();

        click(activity.findViewById(R.id.text_close_shortcut_not_now));

        // Reading with a default of false, so true shows the stored true was kept.
        assertTrue(MMKV.defaultMMKV().decodeBool(CloseShortcutActivity.KEY_SHORTCUT_ENABLE, false));
        assertTrue(events.isEmpty());
        assertTrue(activity.isFinishing());
    }

    /**
     * ButterKnife's debouncing takes one click per main-loop pass; its re-enable message dies with
     * an earlier test's looper, so each click starts enabled and lets the pass run.
     */
    private static void click(android.view.View view) {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
