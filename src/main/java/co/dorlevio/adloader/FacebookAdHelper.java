/*
 * Builds and loads Audience Network banners and interstitials, and forwards SDK events to an
 * AdEventForwarder with the ad unit ID. Loading starts at creation, with the listener passed
 * through the load config. interstitialListeners keeps each interstitial's listener so that
 * reloadInterstitial can pass it again. The map's weak keys mean an entry does not by itself keep
 * its ad alive. Closed and impression events are not forwarded.
 */
package co.dorlevio.adloader;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Map;
import java.util.WeakHashMap;

public class FacebookAdHelper {
    /** The listener each interstitial was first loaded with, passed again on each reload. */
    private static final Map<InterstitialAd, InterstitialAdListener> interstitialListeners = new WeakHashMap<>();

    public static void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }

    public static AdView createBanner(Context context, DorlevioAdSize size, final String adUnitId, final
    AdEventForwarder forwarder) {
        // This is the default when size is null. height_100 has no matching size here, so it is
        // served at 90, unlike the AdMob helper's 320x100.
        AdSize adSize = AdSize.BANNER_HEIGHT_90;
        if (size == DorlevioAdSize.height_50) {
            adSize = AdSize.BANNER_HEIGHT_50;
        }
        else if (size == DorlevioAdSize.height_90) {
            adSize = AdSize.BANNER_HEIGHT_90;
        }
        else if (size == DorlevioAdSize.height_100) {
            adSize = AdSize.BANNER_HEIGHT_90;
        }
        else if (size == DorlevioAdSize.height_250) {
            adSize = AdSize.RECTANGLE_HEIGHT_250;
        }
        AdEventForwarder events = forwarder!=null? forwarder: new AdEventForwarder();
        // Only clicks, loads and errors are forwarded, so banners here never report opened or
        // closed.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                events.onClicked(adUnitId);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                events.onLoaded(adUnitId);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The SDK's own message text goes to onFailed, unlike the fixed strings of the
                // AdMob helper.
                events.onFailed(adUnitId, adError.getErrorMessage());
            }
        };
        AdView bannerAd = new AdView(context, adUnitId, adSize);
        bannerAd.loadAd(
                bannerAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
        return bannerAd;
    }

    public static Object createInterstitial(Context context, final String adUnitId, final
    AdEventForwarder forwarder) {
        AdEventForwarder events = forwarder!=null? forwarder: new AdEventForwarder();
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Display counts as opened. Dismissal is not forwarded, so onClosed never fires
                // for these interstitials.
                events.onOpened(adUnitId);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                events.onFailed(adUnitId, adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                events.onLoaded(adUnitId);
            }

            @Override
            public void onAdClicked(Ad ad) {
                events.onClicked(adUnitId);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        InterstitialAd interstitialAd = new InterstitialAd(context, adUnitId);
        // Only ads created here get an entry, so reloading any other InterstitialAd gets null from
        // the map.
        interstitialListeners.put(interstitialAd, adListener);
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build()
        );
        return interstitialAd;
    }

    public static void reloadInterstitial(Object object) {
        if (object instanceof InterstitialAd) {
            InterstitialAd interstitialAd = (InterstitialAd) object;
            // A reload passes the listener of the first load again; loadAd with no config would
            // load with none.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialListeners.get(interstitialAd))
                            .build());
        }
    }

    public static void showInterstitial(Object object) {
        // isAdLoaded guards show, so a call made before the load finishes does nothing.
        if (object instanceof InterstitialAd && ((InterstitialAd) object).isAdLoaded()) {
            ((InterstitialAd) object).show();
        }
    }
}
