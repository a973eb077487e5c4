/*
 * Robolectric tests for the rating screen and for the helper that decides when the screen is
 * offered. The helper's answer depends on the install timestamp and a shown-once flag, both kept
 * in the default MMKV store. The screen's three controls open a store view, start a mail compose
 * intent or finish the activity. When no store app can resolve the market link, the rate control
 * falls back to the web listing instead. Every click goes through the click helper, which rearms
 * ButterKnife's static debounce guard and then drains the main looper.
 */
package phone.clean.android.optimize.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.common.AppPrefKeys;
import phone.clean.android.optimize.common.RateHelper;

@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {

    @Test
    public void rateScreenIsOfferedAfterThreeDaysAndOnlyOnce() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Clears the shown-once flag so that only the install time decides the helper's answer;
        // setting up RateActivity in another test can leave this flag set.
        mmkv.encode(AppPrefKeys.KEY_PLAY_RATE_SHOWED, false);
        // ZenApplication stamps the first start.
        assertTrue(mmkv.decodeLong(AppPrefKeys.KEY_INSTALL_TIME, 0) > 0);
        // 71 hours ago is one hour short of the threshold, so the dialog is not due. Exactly 72
        // hours ago, plus the few milliseconds that pass before the check, is enough.
        mmkv.encode(AppPrefKeys.KEY_INSTALL_TIME, System.currentTimeMillis() - 71 * 3600_000L);
        assertFalse(RateHelper.shouldShowRateDialog());
        mmkv.encode(AppPrefKeys.KEY_INSTALL_TIME, System.currentTimeMillis() - 72 * 3600_000L);
        assertTrue(RateHelper.shouldShowRateDialog());

        // Opening the screen records it as shown, so the helper now returns false even though the
        // install is still 72 hours old.
        Robolectric.buildActivity(RateActivity.class).setup();
        assertFalse(RateHelper.shouldShowRateDialog());
    }

    @Test
    public void buttonsOpenStoreMailOrClose() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        String pkg = activity.getPackageName();

        click(activity.findViewById(R.id.button_rate_stars));
        // getNextStartedActivity pops the queue of started intents, so each click's intent is read
        // in the order the clicks happened.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + pkg), store.getData());

        click(activity.findViewById(R.id.button_rate_advice));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());

        click(activity.findViewById(R.id.image_rate_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutStoreAppTheWebListingOpens() {
        // Only a browser is installed: the market: intent can't be resolved.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, startActivity only succeeds for intents that some registered
        // component resolves. This fake browser accepts only https VIEW intents, so the market
        // intent fails and the screen must retry with the web URL.
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);

        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        click(activity.findViewById(R.id.button_rate_stars));
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * ButterKnife's debouncing takes one click per main-loop pass; its re-enable message dies with
     * an earlier test's looper, so each click starts enabled and lets the pass run.
     */
    private static void click(android.view.View view) {
        // Overwrites the listener's private static flag directly, because no public setter exists.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        // Runs the queued main-looper work, including the posted message that re-enables clicks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
