// Stand-in for Audience Network's InterstitialAd (audience-network-sdk 6.x): reports loaded; show() reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    /** Loads with a new, empty config: the listener of an earlier config gets no more events. */
    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** An ad is shown once; it has to be loaded again before the next show. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) {
            // Both fire at once, inside show(), whereas the SDK dismisses only when the user
            // closes the ad.
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    /** The load config and its builder. */
    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
