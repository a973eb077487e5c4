package co.dorlevio.adloader.callback;

/**
 * The app-wide ad listener set with AdLoader.setCallback. Every ad reports here, under its unit id.
 */
public interface AdCallback {
    /**
     * Every method takes the unit id, so one listener can tell the banner from the interstitial.
     */
    void onAdRequested(String adUnitId);

    void onAdClicked(String adUnitId);

    void onAdClosed(String adUnitId);

    void onAdLoaded(String adUnitId);

    void onAdOpened(String adUnitId);

    void onAdFailed(String adUnitId, String error);
}
