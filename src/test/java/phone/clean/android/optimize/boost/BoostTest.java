/*
 * Drives the memory boost flow on the fake device from BoostTestDevice. BoostActivity stops every
 * listed app, shows the count and hands off to CompleteActivity; because each stop adds 100 MB of
 * free memory, the result text is predictable from the app count. The other tests open
 * CompleteActivity directly with a type and a result value and check its message and its guide
 * cards, including the ad row in second place and a card that opens the battery scan. They also
 * check the pinned boost shortcut. The complete helper advances the clock three seconds so each
 * result screen's animations and list layout finish before any assert.
 */
package phone.clean.android.optimize.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.boost.shortcut.BoostShortcutActivity;
import phone.clean.android.optimize.home.HomeGuideItem;
import phone.clean.android.optimize.hot_tools.battery.BatteryScanActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostTestDevice.FreeingActivityManager.class)
public class BoostTest {

    @Before
    public void setUp() {
        // Installs the fake apps and sets the starting memory before any screen reads them.
        BoostTestDevice.setUp();
        // the apps are emitted on the calling thread, the screen still gets them through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resets the io scheduler handler so the trampoline does not carry over into other test
        // classes.
        RxJavaPlugins.reset();
    }

    private static String text(android.app.Activity activity, int id) {
        // The cast is unchecked, so the id must name a TextView on the given screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static CompleteActivity complete(int type, Intent intent) {
        // setClass retargets the incoming intent while keeping its extras, such as RESULT_VALUE or
        // the extras BoostActivity put on its own intent; the type is added on top of them.
        intent.setClass(RuntimeEnvironment.getApplication(), CompleteActivity.class).putExtra(CompleteActivity.TYPE, type);
        CompleteActivity activity = Robolectric.buildActivity(CompleteActivity.class, intent).setup().get();
        // fade, slide and the guide list's layout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    @Test
    public void boostStopsTheAppsAndTheResultScreenShowsTheFreedMemory() {
        // Counts the apps the same way the boost screen is expected to list them, so the test does
        // not hardcode three.
        int apps = PackageUtils.listAppInfos(RuntimeEnvironment.getApplication(), false).size();
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Every listed app is expected to be stopped, so the cleaned count equals the total.
        assertEquals(apps + "", text(boost, R.id.text_boost_phone_clean_count));
        assertEquals(" / " + apps, text(boost, R.id.text_boost_phone_total_apps));
        // The boost screen starts the result screen itself and then finishes.
        Intent next = shadowOf(boost).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(boost.isFinishing());

        CompleteActivity result = complete(CompleteActivity.TYPE_MEMORY_CLEAN, next);
        // The freed amount is the available memory after minus before. Each stop adds 100,000,000
        // bytes, and the expected text counts in units of 1,000,000 bytes, so three apps give
        // "300MB of memory freed".
        assertEquals(apps * 100 + "MB of memory freed", text(result, R.id.text_boost_memory_cleaned));
    }

    @Test
    public void afterTheSlideTheGuideCardsOpenToolsAndTheShortcutIsOffered() {
        // For the memory type, RESULT_VALUE is an int, unlike the size string that the quick-clean
        // type takes further down.
        CompleteActivity activity = complete(CompleteActivity.TYPE_MEMORY_CLEAN, new Intent().putExtra(CompleteActivity.RESULT_VALUE, 300));

        RecyclerView recycler = activity.findViewById(R.id.recycler_complete_guide_ad);
        assertEquals(View.VISIBLE, recycler.getVisibility());
        // Ten entries: the guide cards plus an ad item at index 1.
        assertEquals(10, recycler.getAdapter().getItemCount());
        assertEquals(HomeGuideItem.TYPE_AD, activity.guideItems.get(1).getType());
        // Child 1 is the ad row: its ad container must be visible with exactly one child view, and
        // its guide part must be hidden.
        ViewGroup adRow = recycler.getChildAt(1).findViewById(R.id.layout_guide_item_ad);
        assertEquals(View.VISIBLE, adRow.getVisibility());
        assertEquals(1, adRow.getChildCount());
        assertEquals(View.GONE, recycler.getChildAt(1).findViewById(R.id.layout_guide_item_guide).getVisibility());

        assertEquals("Battery Saver", ((TextView) recycler.getChildAt(0).findViewById(R.id.text_home_guide_item_title)).getText());
        // The first card, Battery Saver, must open the battery scan screen.
        recycler.getChildAt(0).performClick();
        assertEquals(BatteryScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Opening the memory-clean result is expected to pin exactly one shortcut, whose intent
        // targets the boost shortcut screen.
        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("boost_shortcut", pinned.get(0).getId());
        assertEquals(BoostShortcutActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
    }

    @Test
    public void notificationAndQuickCleanResultsShowTheirTexts() {
        // For the notification type, the value is a count.
        CompleteActivity notifications = complete(CompleteActivity.TYPE_NOTIFICATION_CLEAR, new Intent().putExtra(CompleteActivity.RESULT_VALUE, 5));
        assertEquals("5 notifications cleaned", text(notifications, R.id.text_boost_memory_cleaned));
        // the finished tool's card is left out: Phone Boost leads, no Notification Cleaner card
        assertEquals(R.mipmap.ic_home_guide_boost_phone, notifications.guideItems.get(0).getImageResId());
        // Checks every card, not only the first, to prove that the finished tool's card is absent.
        for (HomeGuideItem item : notifications.guideItems) {
            assertTrue(item.getImageResId() != R.mipmap.ic_home_guide_notification);
        }

        // For quick clean, the value is a ready-made size string, shown with a suffix added.
        CompleteActivity quickClean = complete(CompleteActivity.TYPE_QUICK_CLEAN, new Intent().putExtra(CompleteActivity.RESULT_VALUE, "12.5MB"));
        assertEquals("12.5MB of junk cleaned", text(quickClean, R.id.text_boost_memory_cleaned));
    }
}
