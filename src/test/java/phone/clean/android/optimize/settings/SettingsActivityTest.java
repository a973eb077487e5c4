/*
 * Tests that the settings switches write their MMKV flags and post EventBus events. An Events
 * subscriber is registered on the default bus before each test and unregistered after it. It
 * records each shortcut state it receives, and a text marker for each swipe start or stop, in the
 * order they arrive. The test compares that list with the sequence its clicks should produce.
 * Flags are seeded before setup because the activity reads them when it is built.
 */
package phone.clean.android.optimize.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belnerix.event.StartBelneRixEvent;
import com.belnerix.event.StopBelneRixEvent;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.notifications.shortcut.ShortcutStateEvent;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * JUnit creates a new test instance for each test method, so this recorder starts empty every
     * time.
     */
    private final Events events = new Events();

    public static class Events {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onShortcut(ShortcutStateEvent event) {
            // Stores the Boolean itself, so the list mixes Booleans with the String markers added
            // below.
            posted.add(event.getEnabled());
        }

        @Subscribe
        public void onStart(StartBelneRixEvent event) {
            posted.add("start swipe");
        }

        @Subscribe
        public void onStop(StopBelneRixEvent event) {
            posted.add("stop swipe");
        }
    }

    @Before
    public void setUp() {
        // Registering before the activity exists catches events posted during setup. Unregistering
        // in tearDown keeps later tests from posting into a stale recorder.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void switchesStoreTheirFlagsAndPostTheirEvents() {
        MMKV.defaultMMKV().encode("SHORTCUT_ENABLE", true);
        MMKV.defaultMMKV().encode("SMART_CHARGE_ENABLE", false);
        MMKV.defaultMMKV().encode("swipe_toogle", false);
        MMKV.defaultMMKV().encode("CAMPAIGN", true);
        // Overlay drawing is allowed before setup; the quick swipe row visibility asserted below
        // is checked under that state.
        ShadowSettings.setCanDrawOverlays(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_quick_swipe).getVisibility());

        settings.findViewById(R.id.switch_settings_noti_toggle).performClick();
        // the click binding takes one click per frame
        shadowOf(Looper.getMainLooper()).idle();
        // The fallback default is the opposite of the expected value, so this passes only if the
        // click actually wrote the key. The same pattern is used for every decode below.
        assertFalse(MMKV.defaultMMKV().decodeBool("SHORTCUT_ENABLE", true));
        settings.findViewById(R.id.switch_settings_noti_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MMKV.defaultMMKV().decodeBool("SHORTCUT_ENABLE", false));

        // Unlike the shortcut switch, these clicks are asserted without draining the looper in
        // between.
        settings.findViewById(R.id.switch_settings_quick_swipe).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("swipe_toogle", false));
        settings.findViewById(R.id.switch_settings_quick_swipe).performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("swipe_toogle", true));

        // Turns smart charge from false to true; the recorder subscribes to no event for it.
        settings.findViewById(R.id.switch_settings_charge).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("SMART_CHARGE_ENABLE", false));

        // Expected order: shortcut off, shortcut on, swipe start, swipe stop. The charge switch
        // adds nothing to the list.
        assertEquals(List.of(false, true, "start swipe", "stop swipe"), events.posted);
    }
}
