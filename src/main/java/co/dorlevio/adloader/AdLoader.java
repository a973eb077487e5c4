/*
 * Routes ad creation, reload and display to the AdMob or Audience Network helper chosen by
 * setPlatform, and swaps in fixed IDs from AdIds when init was called with test set. init must run
 * first to start both SDKs. setPlatform must be called before any other method, because a switch
 * on a null enum throws NullPointerException. Objects that createInterstitial returns must be
 * passed back to the same platform's reload and show methods.
 */
package co.dorlevio.adloader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.dorlevio.adloader.callback.AdCallback;

public class AdLoader {
    private static boolean testMode = false;
    private static AdPlatform platform;
    /**
     * Package-private so that AdEventForwarder can read it, and null means events are dropped.
     */
    static AdCallback callback;

    public static void init(Context context, String admobAppId, boolean test) {
        testMode = test;
        // In test mode the admobAppId argument is ignored.
        AdMobHelper.initialize(context, test? AdIds.ADMOB_APP_ID: admobAppId);
        FacebookAdHelper.initialize(context);
    }

    public static void setPlatform(AdPlatform platform) {
        AdLoader.platform = platform;
    }

    public static void setCallback(AdCallback callback) {
        AdLoader.callback = callback;
    }

    public static View createBanner(Context context, DorlevioAdSize size, String unitId, AdEventForwarder
            forwarder) {
        ViewGroup ad = null;
        switch (platform) {
            case admob:
                if (testMode) unitId = AdIds.ADMOB_BANNER_ID;
                ad = AdMobHelper.createBanner(context, size, unitId, forwarder);
                break;
            case facebook:
                if (testMode) unitId = AdIds.FACEBOOK_BANNER_ID;
                ad = FacebookAdHelper.createBanner(context, size, unitId, forwarder);
                break;
        }
        // Reports the unit ID that was actually requested, which is the replacement in test mode.
        // With not_set, no case matches and ad stays null, yet this callback still fires.
        if (callback != null) callback.onAdRequested(unitId);
        return ad;
    }

    public static Object createInterstitial(Context context, String unitId, AdEventForwarder
            forwarder) {
        Object ad = null;
        switch (platform) {
            case admob:
                if (testMode) unitId = AdIds.ADMOB_INTERSTITIAL_ID;
                ad = AdMobHelper.createInterstitial(context, unitId, forwarder);
                break;
            case facebook:
                if (testMode) unitId = AdIds.FACEBOOK_INTERSTITIAL_ID;
                ad = FacebookAdHelper.createInterstitial(context, unitId, forwarder);
                break;
        }
        if (callback != null) callback.onAdRequested(unitId);
        return ad;
    }

    public static void reloadInterstitial(Object ad) {
        switch (platform) {
            case admob:
                AdMobHelper.reloadInterstitial(ad);
                break;
            case facebook:
                FacebookAdHelper.reloadInterstitial(ad);
                break;
        }
    }

    /**
     * Shows an interstitial from createInterstitial once it has loaded; otherwise does nothing.
     */
    public static void showInterstitial(Object ad) {
        switch (platform) {
            case admob:
                AdMobHelper.showInterstitial(ad);
                break;
            case facebook:
                FacebookAdHelper.showInterstitial(ad);
                break;
        }
    }
}
