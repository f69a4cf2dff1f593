package app.analytics;

import xb.q_2;

/**
 * Captures nothing; the only input is the JSON object it receives.
 */
@sb.e_2(c = "com.android.dailylocal.app.analytics.Tba$sendDailySession$1", f = "Tba.kt", l = {}, m = "invokeSuspend")
public final class SendDailySessionLambda extends sb.h_2 implements wb.p_2 {
    public Object L$0;

    public SendDailySessionLambda(qb.d_2<? super SendDailySessionLambda> completion) {
        super((qb.d_2) completion);
    }

    // j does the work itself instead of calling m, adding the same empty "plan", so a change to m
    // must be copied here.
    @Override
    public final Object j(Object receiver, Object continuation) {
        ab.d_2 json = (ab.d_2) receiver;
        qb.d_2 completion = (qb.d_2) continuation;
        SendDailySessionLambda lambda = new SendDailySessionLambda(completion);
        lambda.L$0 = json;
        nb.h_2 unit = nb.h_2.a;
        q_2.c(unit);
        ((ab.d_2) lambda.L$0).d("plan", new ab.d_2());
        return unit;
    }

    @Override
    public final qb.d_2<nb.h_2> f(Object obj, qb.d_2<?> completion) {
        SendDailySessionLambda lambda = new SendDailySessionLambda((qb.d_2) completion);
        lambda.L$0 = obj;
        return (qb.d_2<nb.h_2>) ((qb.d_2) lambda);
    }

    // Adds an empty "plan" object.
    @Override
    public final Object m(Object obj) {
        q_2.c(obj);
        ((ab.d_2) this.L$0).d("plan", new ab.d_2());
        return nb.h_2.a;
    }
}
