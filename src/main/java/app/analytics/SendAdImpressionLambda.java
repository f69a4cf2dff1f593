package app.analytics;

import xb.q_2;

/**
 * Writes one ad impression: "classify" under "marshal", the timestamp, fixed currency "USD", the
 * nine params and an always-empty "swap".
 */
@sb.e_2(c = "com.android.dailylocal.app.analytics.Tba$sendAdImpression$1", f = "Tba.kt", l = {}, m = "invokeSuspend")
public final class SendAdImpressionLambda extends sb.h_2 implements wb.p_2 {
    public final String $param1;
    public final String $param2;
    public final String $param3;
    public final String $param4;
    public final String $param5;
    public final String $param6;
    public final String $param7;
    public final String $param8;
    public final String $param9;
    public final long $timestamp;
    public Object L$0;

    public SendAdImpressionLambda(long timestamp, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, qb.d_2<? super SendAdImpressionLambda> completion) {
        super((qb.d_2) completion);
        $timestamp = timestamp;
        $param1 = param1;
        $param2 = param2;
        $param3 = param3;
        $param4 = param4;
        $param5 = param5;
        $param6 = param6;
        $param7 = param7;
        $param8 = param8;
        $param9 = param9;
    }

    @Override
    public final Object j(Object receiver, Object continuation) {
        // j copies itself through f with the given JSON and runs the body once, without
        // suspending.
        SendAdImpressionLambda lambda = (SendAdImpressionLambda) (Object) f((ab.d_2) receiver, (qb.d_2) continuation);
        nb.h_2 unit = nb.h_2.a;
        lambda.m(unit);
        return unit;
    }

    @Override
    public final qb.d_2<nb.h_2> f(Object obj, qb.d_2<?> completion) {
        SendAdImpressionLambda lambda = new SendAdImpressionLambda($timestamp, $param1, $param2, $param3, $param4, $param5, $param6, $param7, $param8, $param9, (qb.d_2) completion);
        lambda.L$0 = obj;
        return (qb.d_2<nb.h_2>) ((qb.d_2) lambda);
    }

    @Override
    public final Object m(Object obj) {
        q_2.c(obj);
        ab.d_2 json = (ab.d_2) this.L$0;
        json.g("marshal", "classify");
        // The timestamp is the only value stored as a boxed Long.
        json.f("dobbin", new Long($timestamp));
        json.g("breve", "USD");
        // Params bind by position, param1 to twaddle through param9 to lust, so reordering
        // constructor arguments moves values between keys.
        json.g("twaddle", $param1);
        json.g("pinion", $param2);
        json.g("hardbake", $param3);
        json.g("tori", $param4);
        json.g("weston", $param5);
        json.g("swap", "");
        json.g("naples", $param6);
        json.g("seeing", $param7);
        json.g("essence", $param8);
        json.g("lust", $param9);
        return nb.h_2.a;
    }
}
