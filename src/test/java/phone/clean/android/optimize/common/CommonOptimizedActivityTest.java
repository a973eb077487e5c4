/*
 * Robolectric test of the optimized-result screen opened with the CPU cooler type: it checks which
 * tool card comes first and which comes fifth, and which screen each of those two cards starts
 * when clicked. The fifth card's target depends on notification access, which the test environment
 * lacks, so the permission screen is expected rather than the cleaner.
 */
package phone.clean.android.optimize.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.boost.BoostActivity;
import phone.clean.android.optimize.clear_notify.activity.ClearNotificationsPermissionActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonOptimizedActivityTest {

    @Test
    public void theTypeOrdersTheCardsAndEachCardOpensItsTool() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonOptimizedActivity.class)
                .putExtra(CommonOptimizedActivity.KEY_TYPE, CommonOptimizedActivity.TYPE_CPU_COOLER);
        CommonOptimizedActivity activity = Robolectric.buildActivity(CommonOptimizedActivity.class, intent).setup().get();
        // Idling the main looper runs the queued work that fills and lays out the list, so
        // getChildAt returns card views rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(R.id.recycler_optimized_guide_ad);

        assertEquals("Phone Boost", ((TextView) recycler.getChildAt(0).findViewById(R.id.text_home_guide_item_title)).getText());
        recycler.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the fifth
        // card's click sees only what that click started.
        assertEquals(BoostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // without notification access the cleaner's card opens the permission screen
        assertEquals("Notification Cleaner", ((TextView) recycler.getChildAt(4).findViewById(R.id.text_home_guide_item_title)).getText());
        recycler.getChildAt(4).performClick();
        assertEquals(ClearNotificationsPermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
