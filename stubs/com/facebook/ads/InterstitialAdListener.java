// Stand-in for Audience Network's InterstitialAdListener (audience-network-sdk 6.x).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
