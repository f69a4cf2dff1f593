/*
 * Fills a Gson JsonObject with one ad impression record: fixed values for "marshal", "breve" and
 * "swap", plus the timestamp and nine string arguments under their own property names. invoke goes
 * through create, so each call binds a fresh copy to its JsonObject, then runs invokeSuspend at
 * once and returns Unit.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.gson.JsonObject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.android.dailylocal.app.analytics.Tba$sendAdImpression$1", f = "Tba.kt", l = {}, m = "invokeSuspend")
public final class SendAdImpressionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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

    // The timestamp comes first, then param1 to param9 in the order invokeSuspend writes them.
    public SendAdImpressionLambda(long timestamp, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, Continuation<? super SendAdImpressionLambda> completion) {
        super(2, (Continuation) completion);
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
    public final Object invoke(Object receiver, Object continuation) {
        SendAdImpressionLambda lambda = (SendAdImpressionLambda) (Object) create((JsonObject) receiver, (Continuation) continuation);
        Unit unit = nb.h_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Every captured value is copied, so the new copy writes the same record into its own
        // receiver.
        SendAdImpressionLambda lambda = new SendAdImpressionLambda($timestamp, $param1, $param2, $param3, $param4, $param5, $param6, $param7, $param8, $param9, (Continuation) completion);
        lambda.L$0 = obj;
        return (Continuation<Unit>) ((Continuation) lambda);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        JsonObject json = (JsonObject) this.L$0;
        json.addProperty("marshal", "classify");
        // Stored as a JSON number, not a string.
        json.addProperty("dobbin", new Long($timestamp));
        json.addProperty("breve", "USD");
        // param1 to param5 go to "twaddle" through "weston", then "swap" is always "", then param6
        // to param9 go to "naples" through "lust"; a null argument becomes JSON null.
        json.addProperty("twaddle", $param1);
        json.addProperty("pinion", $param2);
        json.addProperty("hardbake", $param3);
        json.addProperty("tori", $param4);
        json.addProperty("weston", $param5);
        json.addProperty("swap", "");
        json.addProperty("naples", $param6);
        json.addProperty("seeing", $param7);
        json.addProperty("essence", $param8);
        json.addProperty("lust", $param9);
        return nb.h_2.a;
    }
}
