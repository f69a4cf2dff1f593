// Stand-in for Google Mobile Ads' AdListener: the events of a native ad (load failure, impression, click).
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdLoaded, onAdOpened and onAdClosed, which this stub lacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
