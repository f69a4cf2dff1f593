// Stand-in for Google Mobile Ads' AdLoadCallback: the outcome of an app-open or interstitial load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
