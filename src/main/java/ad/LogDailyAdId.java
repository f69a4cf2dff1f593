/*
 * Bundle-filling function for an analytics event. It stores the daily key, derived from the ad
 * type and the instance's group, under "daily".
 */
package ad;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

public final class LogDailyAdId extends xb.g_2 implements wb.l_2 {
    public final AdInstance $adId;
    public final AdType $adType;

    public LogDailyAdId(AdType adType, AdInstance adInstance) {
        super(1);
        this.$adType = adType;
        this.$adId = adInstance;
    }

    @Override
    public final Object k(Object obj) {
        // k casts its argument to Bundle, so any other type throws ClassCastException, and a null
        // Bundle fails the check in invoke.
        invoke((Bundle) obj);
        return nb.h_2.a;
    }

    public final void invoke(Bundle $this$logEvent) {
        Intrinsics.checkNotNullParameter($this$logEvent, "$this$logEvent");
        $this$logEvent.putString("daily", AdType.Companion.dailyKey(this.$adType, this.$adId.group));
    }
}
