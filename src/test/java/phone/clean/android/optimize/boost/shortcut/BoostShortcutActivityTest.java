/*
 * Checks BoostShortcutActivity on the fake boost device. The screen must stop the apps in
 * ZenService's static app list and show the freed memory. It must ignore back and leave only
 * through its close image.
 */
package phone.clean.android.optimize.boost.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.boost.BoostTestDevice;
import phone.clean.android.optimize.service.ZenService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostTestDevice.FreeingActivityManager.class)
public class BoostShortcutActivityTest {

    @Before
    public void setUp() {
        BoostTestDevice.setUp();
    }

    @After
    public void tearDown() {
        // ZenService's app list is static, so it is cleared after each test to keep one test's
        // apps out of the next.
        ZenService.getAppList().clear();
    }

    @Test
    public void stopsTheServiceListAndShowsTheFreedMemory() {
        for (String pkg : BoostTestDevice.APPS) {
            // Fills the list with the three fake packages; at 100 MB per stop, the screen should
            // show 300MB.
            ZenService.getAppList().add(PackageUtils.getAppInfo(RuntimeEnvironment.getApplication(), pkg));
        }
        BoostShortcutActivity activity = Robolectric.buildActivity(BoostShortcutActivity.class).setup().get();

        assertEquals("300MB", ((TextView) activity.findViewById(R.id.text_shortcut_boost_memory)).getText().toString());
    }

    @Test
    public void backIsIgnoredAndCloseLeaves() {
        ActivityController<BoostShortcutActivity> controller = Robolectric.buildActivity(BoostShortcutActivity.class).setup();
        BoostShortcutActivity activity = controller.get();
        // nothing to stop: nothing freed
        assertEquals("0MB", ((TextView) activity.findViewById(R.id.text_shortcut_boost_memory)).getText().toString());

        // Back must leave the screen open; only the close image finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.image_shortcut_boost_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
