/*
 * Listener for a native ad request that counts clicks and runs the instance's onDismiss on
 * impression. It resumes the waiting coroutine only on load failure, and then with null.
 */
package ad;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuation;

public final class AdInteractionListener extends AdListener {
    public final AdType $adType;
    public final CancellableContinuation<NativeAd> $continuation;
    public final AdInstance $this_attachListener;

    public AdInteractionListener(AdType adType, CancellableContinuation<? super NativeAd> continuation, AdInstance adInstance) {
        this.$adType = adType;
        this.$continuation = (CancellableContinuation<NativeAd>) continuation;
        this.$this_attachListener = adInstance;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A load error becomes a null result for the coroutine instead of an exception, and the
        // LoadAdError itself is dropped.
        this.$continuation.resumeWith(null);
    }

    @Override
    public final void onAdImpression() {
        // The hook is read from the AdInstance at event time; a null hook is skipped.
        Function0<Unit> onDismiss = this.$this_attachListener.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    @Override
    public final void onAdClicked() {
        DailyAdCounter.recordClick(this.$adType);
    }
}
