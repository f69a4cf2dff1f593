package ad;

public final class AppAdLoadResumer extends w5.a_2.a_3 {
    public final fc.f_2<w5.a_2> $continuation;

    public AppAdLoadResumer(fc.f_2<? super w5.a_2> continuation) {
        this.$continuation = (fc.f_2<w5.a_2>) continuation;
    }

    @Override
    public final void o(Object obj) {
        w5.a_2 ad = (w5.a_2) obj;
        this.$continuation.g(ad);
    }

    @Override
    public final void l(u5.k_2 error) {
        // An error passes null to $continuation rather than an exception, so callers must treat
        // null as failure.
        this.$continuation.g(null);
    }
}
