package ad;

public final class NativeAdLoadResumer extends f6.b_2 {
    public final fc.f_2<f6.a_2> $continuation;

    public NativeAdLoadResumer(fc.f_2<? super f6.a_2> continuation) {
        this.$continuation = (fc.f_2<f6.a_2>) continuation;
    }

    @Override
    public final void o(Object obj) {
        f6.a_2 ad = (f6.a_2) obj;
        this.$continuation.g(ad);
    }

    @Override
    public final void l(u5.k_2 error) {
        // An error passes null to $continuation rather than an exception, so callers must treat
        // null as failure.
        this.$continuation.g(null);
    }
}
