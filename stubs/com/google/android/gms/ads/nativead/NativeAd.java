// Stand-in for Google Mobile Ads' NativeAd: the assets of one loaded native ad. Its impression
// (with the paid event) and clicks are reported when a NativeAdView shows it, through the
// AdListener given to the AdLoader and the OnPaidEventListener set here.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.internal.StandInAds;

/**
 * The SDK's NativeAd also has images, an icon and destroy(); this stub has only these text assets.
 */
public final class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private final ResponseInfo responseInfo = new ResponseInfo(StandInAds.ADMOB_ADAPTER);
    private OnPaidEventListener paidListener;
    private boolean impressionRecorded;

    /** Made by the stand-in AdLoader when a load fills. */
    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        // The same text for every ad, where the SDK returns the served ad's assets.
        return "Stand-in native ad";
    }

    public String getBody() {
        return "Served for ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /** The first display of the ad counts as its one impression. */
    void recordImpression() {
        StandInAds.post(() -> {
            if (impressionRecorded) {
                return;
            }
            impressionRecorded = true;
            if (adListener != null) {
                adListener.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(StandInAds.paidValue);
            }
        });
    }

    void recordClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
