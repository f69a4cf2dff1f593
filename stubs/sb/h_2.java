// Stand-in: the obfuscated name of kotlin.coroutines.jvm.internal.SuspendLambda (arity 2), whose
// invokeSuspend is called `m` and create is called `f`.
package sb;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda {
    @SuppressWarnings("unchecked")
    public h_2(Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
    }

    public abstract Object m(Object result);

    public abstract Continuation f(Object value, Continuation<?> completion);

    @Override
    public final Object invokeSuspend(Object result) {
        return m(result);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return f(value, completion);
    }
}
