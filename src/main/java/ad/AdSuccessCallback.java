/*
 * No-argument callback for one ad instance that builds the daily key from the ad type and the
 * instance's group. It passes that key to the optional onSuccess handler, then logs an
 * "ad_success" analytics event carrying the key under "daily".
 */
package ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import analytics.Analytics;

public final class AdSuccessCallback extends xb.g_2<Unit> implements wb.a_2<Unit> {
    public final AdInstance $adId;
    public final Function1<String, Unit> $onSuccess;
    public final AdType $adType;

    public AdSuccessCallback(AdType adType, AdInstance adInstance, Function1<? super String, Unit> onSuccess) {
        super(0);
        this.$adType = adType;
        this.$adId = adInstance;
        this.$onSuccess = (Function1<String, Unit>) onSuccess;
    }

    @Override
    public final Object b() {
        invoke();
        return nb.h_2.a;
    }

    public final Unit invoke() {
        // onSuccess runs before the analytics call, so an exception thrown by it skips the event
        // log.
        String groupAdId = AdType.Companion.dailyKey(this.$adType, this.$adId.group);
        Function1<String, Unit> onSuccess = this.$onSuccess;
        if (onSuccess != null) {
            onSuccess.invoke(groupAdId);
        }
        Analytics.logEvent$default(Analytics.INSTANCE, "ad_success", new LogDailyValue(groupAdId), 6);
        return Unit.INSTANCE;
    }
}
