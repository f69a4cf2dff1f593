package ad;

public final class AdInteractionListener extends u5.c_2 {
    public final AdType $adType;
    public final fc.f_2<j6.b_2> $continuation;
    public final AdInstance $this_attachListener;

    public AdInteractionListener(AdType adType, fc.f_2<? super j6.b_2> continuation, AdInstance adInstance) {
        this.$adType = adType;
        this.$continuation = (fc.f_2<j6.b_2>) continuation;
        this.$this_attachListener = adInstance;
    }

    @Override
    public final void c(u5.k_2 loadAdError) {
        // A load error passes null to $continuation, the same failure convention the load resumers
        // use.
        this.$continuation.g(null);
    }

    @Override
    public final void d() {
        wb.a_2<nb.h_2> onDismiss = this.$this_attachListener.onDismiss;
        if (onDismiss != null) {
            onDismiss.b();
        }
    }

    @Override
    public final void N() {
        // Clicks count toward the shared daily total whatever the ad type.
        DailyAdCounter.recordClick(this.$adType);
    }
}
