// Stand-in for Google Mobile Ads' InterstitialAd: a load for an ad unit fills on the main looper;
// show() reports the impression (with the paid event) and then the dismissal through the callbacks set.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.StandInAds;

public final class InterstitialAd extends StandInAds.FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The context and request are ignored, and any non-empty ad unit ID loads.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        StandInAds.load(adUnitId, loadCallback, InterstitialAd::new);
    }
}
