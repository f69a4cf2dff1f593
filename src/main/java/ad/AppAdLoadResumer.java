/*
 * Turns the app-open ad load callback into a coroutine result: the loaded AppOpenAd on success, or
 * null on any load error.
 */
package ad;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import kotlinx.coroutines.CancellableContinuation;

public final class AppAdLoadResumer extends AppOpenAd.AppOpenAdLoadCallback {
    public final CancellableContinuation<AppOpenAd> $continuation;

    public AppAdLoadResumer(CancellableContinuation<? super AppOpenAd> continuation) {
        this.$continuation = (CancellableContinuation<AppOpenAd>) continuation;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        this.$continuation.resumeWith(ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The LoadAdError is discarded, so callers see only null and cannot tell one failure cause
        // from another.
        this.$continuation.resumeWith(null);
    }
}
