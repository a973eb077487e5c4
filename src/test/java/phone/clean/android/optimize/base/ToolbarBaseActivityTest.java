/*
 * Checks the toolbar base activity through a small Screen subclass that logs every onBack
 * duration. The toolbar must become the support action bar with the up arrow, and both the up item
 * and a back key press must call onBack exactly once and finish the screen. After the lifecycle
 * runs through destroy, getToolbar() must return null.
 */
package phone.clean.android.optimize.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import co.dorlevio.dorlevio_base.db.BaseDao;
import phone.clean.android.optimize.R;

@RunWith(RobolectricTestRunner.class)
public class ToolbarBaseActivityTest {

    /** A screen on the toolbar base with its shared toolbar layout. */
    public static class Screen extends ToolbarBaseActivity<BaseDao> {
        /**
         * Gets one entry per onBack call, so a size of 1 proves that the back was reported once
         * and not a second time during finishing.
         */
        final List<Long> backs = new ArrayList<>();

        @Override
        protected int getLayoutResId() {
            return R.layout.layout_toolbar;
        }

        @Override
        protected boolean isShowHomeAsUp() {
            return true;
        }

        @Override
        protected boolean isToolbarActionBarEnabled() {
            return true;
        }

        @Override
        public void onBack(long duration) {
            // super runs first so the base class's own back handling, which the tests expect to
            // finish the screen, happens before the duration is logged.
            super.onBack(duration);
            backs.add(duration);
        }
    }

    @Test
    public void toolbarBecomesActionBarAndUpLeavesOnce() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        assertNotNull(screen.getToolbar());
        assertNotNull(screen.getAppBarLayout());
        assertSame(screen.getToolbar(), screen.findViewById(R.id.toolbar));
        // A bit test on the display options, since other flags may be set alongside the up flag.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // android.R.id.home is the id the action bar gives its up button.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        assertTrue(screen.onOptionsItemSelected(up));
        assertEquals(1, screen.backs.size());
        // Only a non-negative duration is checked, because the time spent on the screen varies
        // from run to run.
        assertTrue(screen.backs.get(0) >= 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backKeyReportsTheStayOnceAndUnbindsOnDestroy() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        // A full press is a down followed by an up; the pair must produce one onBack, not two.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, screen.backs.size());
        assertTrue(screen.isFinishing());

        // Running pause, stop and destroy reaches onDestroy, after which the toolbar reference is
        // expected to be gone.
        controller.pause().stop().destroy();
        assertEquals(null, screen.getToolbar());
    }
}
