package ad;

public final class AdEventListener extends lc.x_2 {
    public final wb.a_2<nb.h_2> $onClose;
    public final AdType $adType;
    public final AdInstance $this_attachListener;

    public AdEventListener(AdType adType, wb.a_2<nb.h_2> onClose, AdInstance adInstance) {
        this.$adType = adType;
        this.$onClose = onClose;
        this.$this_attachListener = adInstance;
    }

    /**
     * A show error and a normal close both run onClose, so callers cannot tell the two apart
     * through it.
     */
    @Override
    public final void m(u5.a_2 error) {
        wb.a_2<nb.h_2> onClose = this.$onClose;
        if (onClose != null) {
            onClose.b();
        }
    }

    @Override
    public final void k() {
        wb.a_2<nb.h_2> onClose = this.$onClose;
        if (onClose != null) {
            onClose.b();
        }
    }

    @Override
    public final void j() {
        DailyAdCounter.recordClick(this.$adType);
    }

    @Override
    public final void n() {
        // onDismiss is read at call time, so a handler assigned after attaching still runs.
        wb.a_2<nb.h_2> onDismiss = this.$this_attachListener.onDismiss;
        if (onDismiss != null) {
            onDismiss.b();
        }
    }
}
