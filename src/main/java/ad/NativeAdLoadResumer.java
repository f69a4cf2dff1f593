/*
 * Bridges an interstitial ad load callback to a suspended coroutine. onAdLoaded resumes it with
 * the InterstitialAd, and onAdFailedToLoad resumes it with null.
 */
package ad;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlinx.coroutines.CancellableContinuation;

public final class NativeAdLoadResumer extends InterstitialAdLoadCallback {
    public final CancellableContinuation<InterstitialAd> $continuation;

    public NativeAdLoadResumer(CancellableContinuation<? super InterstitialAd> continuation) {
        this.$continuation = (CancellableContinuation<InterstitialAd>) continuation;
    }

    /**
     * Only one of these two callbacks may resume the continuation, since resuming the same
     * continuation a second time throws IllegalStateException.
     */
    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.$continuation.resumeWith(ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.$continuation.resumeWith(null);
    }
}
