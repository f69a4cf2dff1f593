/*
 * Load-success hook that hands the NativeAd straight to the suspended coroutine. A continuation
 * can be resumed only once, so a second resume would throw IllegalStateException.
 */
package ad;

import com.google.android.gms.ads.nativead.NativeAd;
import kotlinx.coroutines.CancellableContinuation;

public final class AdResultResumer implements NativeAd.OnNativeAdLoadedListener {
    public final CancellableContinuation<NativeAd> $continuation;

    public AdResultResumer(CancellableContinuation<? super NativeAd> continuation) {
        this.$continuation = (CancellableContinuation<NativeAd>) continuation;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        this.$continuation.resumeWith(nativeAd);
    }
}
