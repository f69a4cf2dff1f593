package app.analytics;

import android.os.Bundle;

import xb.q_2;

/**
 * Each j or f call makes a fresh copy bound to the given JSON, so one captured event can fill many
 * objects.
 */
@sb.e_2(c = "com.android.dailylocal.app.analytics.Tba$logEvent$1", f = "Tba.kt", l = {}, m = "invokeSuspend")
public final class LogEventLambda extends sb.h_2 implements wb.p_2 {
    public final String $eventName;
    public final Bundle $params;
    public Object L$0;

    public LogEventLambda(String str, Bundle bundle, qb.d_2<? super LogEventLambda> completion) {
        super((qb.d_2) completion);
        $eventName = str;
        $params = bundle;
    }

    @Override
    public final Object j(Object receiver, Object continuation) {
        ab.d_2 json = (ab.d_2) receiver;
        qb.d_2 completion = (qb.d_2) continuation;
        LogEventLambda lambda = new LogEventLambda($eventName, $params, completion);
        lambda.L$0 = json;
        nb.h_2 unit = nb.h_2.a;
        lambda.m(unit);
        return unit;
    }

    @Override
    public final qb.d_2<nb.h_2> f(Object obj, qb.d_2<?> completion) {
        LogEventLambda lambda = new LogEventLambda($eventName, $params, (qb.d_2) completion);
        lambda.L$0 = obj;
        return (qb.d_2<nb.h_2>) ((qb.d_2) lambda);
    }

    // Writes the event name and every bundle entry, with "&bottom" appended to each key.
    @Override
    public final Object m(Object obj) {
        q_2.c(obj);
        ab.d_2 json = (ab.d_2) this.L$0;
        json.g("marshal", $eventName);
        for (String str : $params.keySet()) {
            // $params must be non-null; a non-string value is written as null, and key "id"
            // becomes "id&bottom".
            json.g(na.c_2.m(str, "&bottom"), $params.getString(str));
        }
        return nb.h_2.a;
    }
}
