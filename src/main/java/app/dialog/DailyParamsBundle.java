/*
 * Analytics parameter callback: invoked with a Bundle, it writes the stored source under the
 * "daily" key and returns Unit.
 */
package app.dialog;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 用于埋点的 Lambda，为事件添加 "daily" 参数。
 */
public final class DailyParamsBundle extends Lambda implements Function1 {
    public final String source;

    /**
     * 构造函数。
     *
     * @param source "daily" 事件的参数值。
     */
    public DailyParamsBundle(String source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Bundle argument fails here with ClassCastException.
        Bundle bundle = (Bundle) obj;
        bundle.putString("daily", source);
        return Unit.INSTANCE;
    }
}
