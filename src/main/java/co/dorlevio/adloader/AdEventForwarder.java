package co.dorlevio.adloader;

/**
 * Relays ad lifecycle events for one ad unit to the callback set through AdLoader.setCallback,
 * dropping each event while no callback is set. Impressions are never relayed. The helpers create
 * a default instance of this class when they are given null.
 */
public class AdEventForwarder {

    public void onClicked(String adUnitId) {
        if (AdLoader.callback != null) AdLoader.callback.onAdClicked(adUnitId);
    }

    public void onClosed(String adUnitId) {
        if (AdLoader.callback != null) AdLoader.callback.onAdClosed(adUnitId);
    }

    public void onLoaded(String adUnitId) {
        if (AdLoader.callback != null) AdLoader.callback.onAdLoaded(adUnitId);
    }

    public void onOpened(String adUnitId) {
        if (AdLoader.callback != null) AdLoader.callback.onAdOpened(adUnitId);
    }

    public void onFailed(String adUnitId, String error) {
        if (AdLoader.callback != null) AdLoader.callback.onAdFailed(adUnitId, error);
    }

    public void onImpression(String adUnitId) {

    }
}
