/*
 * Fills a Gson JsonObject for one named event: the coroutine lambda stores the event name under
 * "marshal" and copies each Bundle entry as a string property. invoke and create each make a fresh
 * copy bound to the given JsonObject, and invoke runs the body at once and returns Unit.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.os.Bundle;

import com.google.gson.JsonObject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.android.dailylocal.app.analytics.Tba$logEvent$1", f = "Tba.kt", l = {}, m = "invokeSuspend")
public final class LogEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $eventName;
    public final Bundle $params;
    public Object L$0;

    public LogEventLambda(String str, Bundle bundle, Continuation<? super LogEventLambda> completion) {
        super(2, (Continuation) completion);
        $eventName = str;
        $params = bundle;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        JsonObject json = (JsonObject) receiver;
        Continuation completion = (Continuation) continuation;
        // A new copy is bound per call, so one lambda can fill several objects without sharing
        // L$0.
        LogEventLambda lambda = new LogEventLambda($eventName, $params, completion);
        lambda.L$0 = json;
        Unit unit = nb.h_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        LogEventLambda lambda = new LogEventLambda($eventName, $params, (Continuation) completion);
        lambda.L$0 = obj;
        return (Continuation<Unit>) ((Continuation) lambda);
    }

    // Writes the event name and every bundle entry, with "&bottom" appended to each key.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        JsonObject json = (JsonObject) this.L$0;
        // Every Bundle key is written with "&bottom" on the end, so none can overwrite "marshal".
        json.addProperty("marshal", $eventName);
        for (String str : $params.keySet()) {
            // For example, key "city" becomes "city&bottom"; Bundle.getString gives null for a
            // value that is not a string, and Gson stores that as JSON null.
            json.addProperty(Intrinsics.stringPlus(str, "&bottom"), $params.getString(str));
        }
        return nb.h_2.a;
    }
}
