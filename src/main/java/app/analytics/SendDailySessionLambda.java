package app.analytics;

import com.google.gson.JsonObject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Captures nothing; the only input is the JSON object it receives.
 */
@DebugMetadata(c = "com.android.dailylocal.app.analytics.Tba$sendDailySession$1", f = "Tba.kt", l = {}, m = "invokeSuspend")
public final class SendDailySessionLambda extends sb.h_2 implements wb.p_2<Object, Object, Object> {
    public Object L$0;

    public SendDailySessionLambda(Continuation<? super SendDailySessionLambda> completion) {
        super((Continuation) completion);
    }

    // j does the work itself instead of calling m, adding the same empty "plan", so a change to m
    // must be copied here.
    @Override
    public final Object j(Object receiver, Object continuation) {
        JsonObject json = (JsonObject) receiver;
        Continuation completion = (Continuation) continuation;
        SendDailySessionLambda lambda = new SendDailySessionLambda(completion);
        lambda.L$0 = json;
        Unit unit = nb.h_2.a;
        ResultKt.throwOnFailure(unit);
        ((JsonObject) lambda.L$0).add("plan", new JsonObject());
        return unit;
    }

    @Override
    public final Continuation<Unit> f(Object obj, Continuation<?> completion) {
        SendDailySessionLambda lambda = new SendDailySessionLambda((Continuation) completion);
        lambda.L$0 = obj;
        return (Continuation<Unit>) ((Continuation) lambda);
    }

    // Adds an empty "plan" object.
    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((JsonObject) this.L$0).add("plan", new JsonObject());
        return nb.h_2.a;
    }
}
