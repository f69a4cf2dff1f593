/*
 * Single-argument function that fills an analytics Bundle with one entry, "daily", set to the
 * string given at construction. AdSuccessCallback uses it for the "ad_success" event.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

public final class LogDailyValue extends xb.g_2 implements wb.l_2 {
    public final String $value;

    public LogDailyValue(String value) {
        super(1);
        this.$value = value;
    }

    @Override
    public final Object k(Object obj) {
        invoke((Bundle) obj);
        return nb.h_2.a;
    }

    public final void invoke(Bundle $this$logEvent) {
        Intrinsics.checkNotNullParameter($this$logEvent, "$this$logEvent");
        $this$logEvent.putString("daily", this.$value);
    }
}
