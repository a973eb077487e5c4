/*
 * Runs a Robolectric screen built on the ad base class. It checks that the banner and the
 * interstitial load and report in a fixed order, both to the screen's own load callbacks and to
 * the app-wide AdCallback set on AdLoader. A second test calls AdLoader directly on the facebook
 * platform. It checks that an interstitial reloaded after being shown still forwards its load and
 * open events. Both tests change static AdLoader state, the callback and the platform, and set it
 * back to a null callback and the admob platform as their last step.
 */
package phone.clean.android.optimize.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import co.dorlevio.adloader.AdEventForwarder;
import co.dorlevio.adloader.AdLoader;
import co.dorlevio.adloader.AdPlatform;
import co.dorlevio.adloader.DorlevioAdSize;
import co.dorlevio.adloader.callback.AdCallback;
import co.dorlevio.adloader.callback.AdLoadCallback;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.clean.android.optimize.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A list screen as the photo and big-file lists are: the ad header, a 250 dp banner, and an interstitial shown once loaded. */
    public static class AdScreen extends ZenAdBaseActivity {
        /**
         * Filled in arrival order by the two load callbacks below; the test compares it to an
         * exact list, so an extra, missing or reordered callback fails it.
         */
        final List<String> screenEvents = new ArrayList<>();
        RelativeLayout header;

        @Override
        protected int getLayoutResId() {
            return R.layout.layout_common_empty;
        }

        @Override
        protected void initBanner() {
            // The inflated header is kept for the test and also set as adContainer before
            // super.initBanner() runs; the test expects the banner to end up as this header's
            // first child.
            adContainer = header = (RelativeLayout) inflateAdHeader();
            super.initBanner();
        }

        @Override
        protected DorlevioAdSize getAdSize() {
            // The test expects the measured banner height to equal 250 dp converted to pixels.
            return DorlevioAdSize.height_250;
        }

        @Override
        protected AdLoadCallback createBannerCallback() {
            return new AdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    screenEvents.add("banner loaded");
                }
            };
        }

        @Override
        protected AdLoadCallback createInterstitialCallback() {
            return new AdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    screenEvents.add("interstitial loaded");
                    // Showing from inside the load callback is what the test relies on for the
                    // interstitial's "opened" and "closed" app events right after its "loaded".
                    showInterstitialAd();
                }
            };
        }
    }

    @Test
    public void screenShowsBannerAndRunsItsInterstitial() {
        List<String> appEvents = new ArrayList<>();
        // The callback is static on AdLoader and receives events for every ad id; it is set back
        // to null at the end so later tests do not log into this list.
        AdLoader.setCallback(new AdCallback() {
            public void onAdRequested(String id) { appEvents.add("requested " + id); }
            public void onAdClicked(String id) { appEvents.add("clicked " + id); }
            public void onAdClosed(String id) { appEvents.add("closed " + id); }
            public void onAdLoaded(String id) { appEvents.add("loaded " + id); }
            public void onAdOpened(String id) { appEvents.add("opened " + id); }
            public void onAdFailed(String id, String error) { appEvents.add("failed " + id); }
        });
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        // Idling the main looper lets the posted ad loads and their callbacks run before the
        // asserts read the lists.
        shadowOf(Looper.getMainLooper()).idle();

        AdView banner = (AdView) screen.header.getChildAt(0);
        banner.measure(0, 0);
        // measure(0, 0) passes an UNSPECIFIED spec, so the height comes from the ad size alone; at
        // density 1.5, for example, the expected height is round(250 * 1.5) = 375 px.
        assertEquals(Math.round(250 * screen.getResources().getDisplayMetrics().density), banner.getMeasuredHeight());
        assertEquals(List.of("banner loaded", "interstitial loaded"), screen.screenEvents);
        String banners = screen.getString(R.string.ad_banner_id), interstitials = screen.getString(R.string.ad_interstitial_id);
        // Both requests must come before either load, and the interstitial's open and close must
        // follow its own load, which matches showInterstitialAd() being called from its load
        // callback.
        assertEquals(List.of("requested " + banners, "requested " + interstitials, "loaded " + banners,
                "loaded " + interstitials, "opened " + interstitials, "closed " + interstitials), appEvents);
        AdLoader.setCallback(null);
    }

    @Test
    public void aReloadedFacebookInterstitialStillReportsItsEvents() {
        List<String> events = new ArrayList<>();
        // The platform is static on AdLoader; it is set back to admob at the end of the test.
        AdLoader.setPlatform(AdPlatform.facebook);
        // The forwarder overrides only the load and open events, and each adds one entry in
        // arrival order.
        Object ad = AdLoader.createInterstitial(RuntimeEnvironment.getApplication(), "fb-unit", new AdEventForwarder() {
            public void onLoaded(String id) { events.add("loaded"); }
            public void onOpened(String id) { events.add("opened"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The first show uses up the first load. The second "loaded" must come from
        // reloadInterstitial once the looper runs, and the second "opened" shows that the
        // forwarder still receives events from the reloaded ad.
        AdLoader.showInterstitial(ad);
        AdLoader.reloadInterstitial(ad);
        shadowOf(Looper.getMainLooper()).idle();
        AdLoader.showInterstitial(ad);
        assertEquals(List.of("loaded", "opened", "loaded", "opened"), events);
        AdLoader.setPlatform(AdPlatform.admob);
    }
}
