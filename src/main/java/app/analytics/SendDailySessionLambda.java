/*
 * Adds an empty "plan" object to a Gson JsonObject as a coroutine lambda. create binds a fresh
 * copy to the given object, and invoke repeats the body inline on its own fresh copy before
 * returning Unit.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.gson.JsonObject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.android.dailylocal.app.analytics.Tba$sendDailySession$1", f = "Tba.kt", l = {}, m = "invokeSuspend")
public final class SendDailySessionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public SendDailySessionLambda(Continuation<? super SendDailySessionLambda> completion) {
        super(2, (Continuation) completion);
    }

    // invoke does the work itself instead of calling invokeSuspend, adding the same empty "plan", so
    // a change to invokeSuspend must be copied here.
    @Override
    public final Object invoke(Object receiver, Object continuation) {
        JsonObject json = (JsonObject) receiver;
        Continuation completion = (Continuation) continuation;
        SendDailySessionLambda lambda = new SendDailySessionLambda(completion);
        lambda.L$0 = json;
        Unit unit = nb.h_2.a;
        // A Unit value is never a failed Result, so this check cannot throw.
        ResultKt.throwOnFailure(unit);
        ((JsonObject) lambda.L$0).add("plan", new JsonObject());
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The lambda captures nothing, so the copy differs only in its receiver.
        SendDailySessionLambda lambda = new SendDailySessionLambda((Continuation) completion);
        lambda.L$0 = obj;
        return (Continuation<Unit>) ((Continuation) lambda);
    }

    // Adds an empty "plan" object.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((JsonObject) this.L$0).add("plan", new JsonObject());
        return nb.h_2.a;
    }
}
