package ad;

public final class AdResultResumer implements j6.b_2.b_3 {
    public final fc.f_2<j6.b_2> $continuation;

    public AdResultResumer(fc.f_2<? super j6.b_2> continuation) {
        this.$continuation = (fc.f_2<j6.b_2>) continuation;
    }

    @Override
    public final void a(j6.b_2 nativeAd) {
        // Passes the native ad to $continuation unchanged; this class has no error path.
        this.$continuation.g(nativeAd);
    }
}
