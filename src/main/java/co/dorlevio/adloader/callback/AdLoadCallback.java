package co.dorlevio.adloader.callback;

import co.dorlevio.adloader.AdEventForwarder;

/**
 * The forwarder a screen hands to AdLoader for its banner or interstitial: events still reach
 * AdLoader.callback, and a load also calls onAdLoaded(), which the screen overrides.
 */
public class AdLoadCallback extends AdEventForwarder {

    @Override
    public void onLoaded(String adUnitId) {
        // Super runs first, so AdLoader.callback hears of the load before the screen's onAdLoaded.
        super.onLoaded(adUnitId);
        onAdLoaded();
    }

    public void onAdLoaded() {
    }
}
