package ad;

/**
 * Single-argument callback whose int argument is never read. Its only effect is passing nb.h_2.a
 * to $continuation when $continuation.a() is true.
 */
public final class ResumeAfterAd extends xb.g_2 implements wb.l_2 {
    public final fc.f_2<nb.h_2> $continuation;
    public final AdType $adType;

    public ResumeAfterAd(fc.f_2<? super nb.h_2> continuation, AdType adType) {
        super(1);
        this.$continuation = (fc.f_2<nb.h_2>) continuation;
        this.$adType = adType;
    }

    @Override
    public final Object k(Object obj) {
        invoke(((Number) obj).intValue());
        return nb.h_2.a;
    }

    public final void invoke(int i) {
        if (this.$continuation.a()) {
            String TAG = this.$adType.logTag;
            this.$continuation.g(nb.h_2.a);
        }
    }

}
