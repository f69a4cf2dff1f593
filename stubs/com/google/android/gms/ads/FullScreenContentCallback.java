// Stand-in for Google Mobile Ads' FullScreenContentCallback: the events of a shown app-open or interstitial ad.
package com.google.android.gms.ads;

/**
 * The SDK's callback also has onAdShowedFullScreenContent, which this stub lacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
