/*
 * Builds and loads AdMob banners and interstitials, and maps each SDK listener event onto an
 * AdEventForwarder call tagged with the ad unit ID. Each create method starts loading at once with
 * a plain AdRequest, and results arrive later through the listener. The interstitial is returned
 * as Object so AdLoader can hold either platform's ad, and reloadInterstitial and showInterstitial
 * ignore anything that is not an AdMob InterstitialAd. errorMessage turns the SDK's numeric load
 * error into the text passed to onFailed.
 */
package co.dorlevio.adloader;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdMobHelper {
    public static void initialize(Context context, String appId) {
        MobileAds.initialize(context.getApplicationContext(), appId);
    }

    public static AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    public static AdView createBanner(Context context, DorlevioAdSize size, final String adUnitId, final
    AdEventForwarder forwarder) {
        AdSize adSize = null;
        // Three heights share the 320 width, while height_250 maps to a 300x250 rectangle. A null
        // size leaves adSize null, and the fallback below handles it.
        if (size == DorlevioAdSize.height_50) {
            adSize = new AdSize(320, 50);
        }
        else if (size == DorlevioAdSize.height_90) {
            adSize = new AdSize(320, 90);
        }
        else if (size == DorlevioAdSize.height_100) {
            adSize = new AdSize(320, 100);
        }
        else if (size == DorlevioAdSize.height_250) {
            adSize = new AdSize(300, 250);
        }
        // A new forwarder still relays to AdLoader.callback, so events are reported even when the
        // caller passes null.
        AdEventForwarder events = forwarder!=null? forwarder: new AdEventForwarder();
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                events.onClicked(adUnitId);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                events.onClosed(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The numeric code becomes text here, for example the no-fill code gives "no
                // fill".
                events.onFailed(adUnitId, errorMessage(errorCode));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                events.onImpression(adUnitId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                events.onLoaded(adUnitId);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                events.onOpened(adUnitId);
            }
        };
        AdView bannerAd = new AdView(context);
        if (adSize == null) {
            // The fallback is the same 320x90 size as height_90.
            bannerAd.setAdSize(new AdSize(320, 90));
        } else {
            bannerAd.setAdSize(adSize);
        }
        bannerAd.setAdUnitId(adUnitId);
        bannerAd.setAdListener(adListener);
        // Loading starts before the view is attached, so the caller still has to add the returned
        // view to a layout.
        bannerAd.loadAd(buildRequest());
        return bannerAd;
    }

    public static Object createInterstitial(Context context, final String adUnitId, final
    AdEventForwarder forwarder) {
        AdEventForwarder events = forwarder!=null? forwarder: new AdEventForwarder();
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                events.onClicked(adUnitId);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                events.onClosed(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                events.onFailed(adUnitId, errorMessage(errorCode));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                events.onImpression(adUnitId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                events.onLoaded(adUnitId);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                events.onOpened(adUnitId);
            }
        };
        // Uses the same event mapping as the banner, but the ad is not shown here.
        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);
        interstitial.setAdListener(adListener);
        // showInterstitial does nothing until this load has finished.
        interstitial.loadAd(buildRequest());
        return interstitial;
    }

    public static void reloadInterstitial(Object object) {
        if (object instanceof InterstitialAd) {
            InterstitialAd interstitial = (InterstitialAd) object;
            // The listener set at creation stays on the object, so a reload reports through the
            // same forwarder.
            interstitial.loadAd(buildRequest());
        }
    }

    public static void showInterstitial(Object object) {
        // A call made before loading finishes is dropped rather than queued.
        if (object instanceof InterstitialAd && ((InterstitialAd) object).isLoaded()) {
            ((InterstitialAd) object).show();
        }
    }

    public static String errorMessage(int errorCode) {
        String errorString;
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorString = "internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorString = "invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorString = "network error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorString = "no fill";
                break;
            // Any code other than the four listed yields "unknown error".
            default:
                errorString = "unknown error";
                break;
        }
        return errorString;
    }
}
