package ad;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Single-argument callback whose int argument is never read. Its only effect is passing nb.h_2.a
 * to $continuation when $continuation.isActive() is true.
 */
public final class ResumeAfterAd extends xb.g_2<Unit> implements wb.l_2<Integer, Unit> {
    public final CancellableContinuation<Unit> $continuation;
    public final AdType $adType;

    public ResumeAfterAd(CancellableContinuation<? super Unit> continuation, AdType adType) {
        super(1);
        this.$continuation = (CancellableContinuation<Unit>) continuation;
        this.$adType = adType;
    }

    @Override
    public final Object k(Object obj) {
        invoke(((Number) obj).intValue());
        return nb.h_2.a;
    }

    public final synchronized void invoke(int i) {
        if (this.$continuation.isActive()) {
            String TAG = this.$adType.logTag;
            this.$continuation.resumeWith(nb.h_2.a);
        }
    }

}
