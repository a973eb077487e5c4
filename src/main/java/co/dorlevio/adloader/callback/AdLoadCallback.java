package co.dorlevio.adloader.callback;

/**
 * Callback a screen gives the base activity for its banner or interstitial; override what is needed.
 */
public abstract class AdLoadCallback {
    public void onAdLoaded() {
    }
}
