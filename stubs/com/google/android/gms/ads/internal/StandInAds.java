// Stand-in for the ad serving inside Google Mobile Ads (the SDK has no such public class): how a
// stand-in load is answered and how a stand-in full-screen ad is shown. Nothing here decides what
// the app does; it only reports through the callbacks the app set.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.function.Function;

public final class StandInAds {
    /** The value each paid event carries: set it to what an impression should earn (0 micros by default). */
    public static volatile AdValue paidValue = new AdValue(AdValue.PrecisionType.UNKNOWN, "USD", 0L);

    /** The mediation adapter the SDK names for ads the AdMob network serves itself. */
    public static final String ADMOB_ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private static final String DOMAIN = "com.google.android.gms.ads";

    private StandInAds() {
    }

    /** Runs task on the main looper, where the SDK delivers its callbacks. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The error a load for adUnitId fails with (an empty id, as the SDK rejects), or null when it fills. */
    public static LoadAdError loadError(String adUnitId) {
        // Only a null or empty ID fails here; the SDK can also fail a load for no fill or a
        // network error.
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(1, "Invalid request: the ad unit ID is empty.", DOMAIN);
        }
        return null;
    }

    /** Answers a load of adUnitId on the main looper: the ad that loaded() makes, or the error. */
    public static <T> void load(String adUnitId, AdLoadCallback<T> callback, Function<String, T> loaded) {
        post(() -> {
            LoadAdError error = loadError(adUnitId);
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(loaded.apply(adUnitId));
            }
        });
    }

    /** An app-open or interstitial ad: its show reports one impression (with its paid event), then the dismissal. */
    public abstract static class FullScreenAd {
        private final String adUnitId;
        /**
         * Always the AdMob adapter here; the SDK names whichever adapter served the ad.
         */
        private final ResponseInfo responseInfo = new ResponseInfo(ADMOB_ADAPTER);
        private FullScreenContentCallback callback;
        private OnPaidEventListener paidListener;
        private boolean shown;

        protected FullScreenAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        public void setOnPaidEventListener(OnPaidEventListener listener) {
            this.paidListener = listener;
        }

        public void show(Activity activity) {
            // The activity is ignored and nothing is drawn.
            post(() -> {
                FullScreenContentCallback callback = this.callback;
                if (shown) {
                    // The SDK shows an ad object once; a second show fails.
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", DOMAIN));
                    }
                    return;
                }
                shown = true;
                // No onAdShowedFullScreenContent is sent here, unlike the SDK.
                if (callback != null) {
                    callback.onAdImpression();
                }
                OnPaidEventListener paidListener = this.paidListener;
                if (paidListener != null) {
                    // Reports paidValue as the test set it, not revenue the SDK estimated.
                    paidListener.onPaidEvent(paidValue);
                }
                // The user closes the ad later: the dismissal comes in its own main-looper turn.
                post(() -> {
                    // No user action is needed here; the dismissal follows the impression by
                    // itself.
                    FullScreenContentCallback closing = this.callback;
                    if (closing != null) {
                        closing.onAdDismissedFullScreenContent();
                    }
                });
            });
        }
    }
}
