package co.dorlevio.adloader;

/**
 * Unit and app IDs that AdLoader puts in place of the caller's IDs when init was called with test
 * set, and never reads otherwise.
 */
class AdIds {
    static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    static final String ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    static final String FACEBOOK_BANNER_ID = "YOUR_PLACEMENT_ID";
    static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/8691691433";
    static final String FACEBOOK_INTERSTITIAL_ID = "YOUR_PLACEMENT_ID";
}
