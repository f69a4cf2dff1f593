package ad;

import analytics.Analytics;

public final class AdSuccessCallback extends xb.g_2 implements wb.a_2 {
    public final AdInstance $adId;
    public final wb.l_2<String, nb.h_2> $onSuccess;
    public final AdType $adType;

    public AdSuccessCallback(AdType adType, AdInstance adInstance, wb.l_2<? super String, nb.h_2> onSuccess) {
        super(0);
        this.$adType = adType;
        this.$adId = adInstance;
        this.$onSuccess = (wb.l_2<String, nb.h_2>) onSuccess;
    }

    @Override
    public final Object b() {
        invoke();
        return nb.h_2.a;
    }

    public final void invoke() {
        // The key is built once, so onSuccess and the "ad_success" event carry the same string.
        String groupAdId = AdType.Companion.dailyKey(this.$adType, this.$adId.group);
        wb.l_2<String, nb.h_2> onSuccess = this.$onSuccess;
        // onSuccess may be null. The event is logged either way, and always after the callback.
        if (onSuccess != null) {
            onSuccess.k(groupAdId);
        }
        Analytics.logEvent$default(Analytics.INSTANCE, "ad_success", new LogDailyValue(groupAdId), 6);
    }
}
