package app.analytics;

/**
 * Frame for suspending buildCommonJson; its fields keep locals so the call can continue after
 * resuming.
 */
@sb.e_2(c = "com.android.dailylocal.app.analytics.Tba", f = "Tba.kt", l = {219}, m = "buildCommonJson")
public final class BuildCommonJsonContinuation extends sb.c_2 {
    public ab.d_2 builder;
    public ab.d_2 commonJson;
    public String sessionId;
    public final Tba tba;
    public long timestamp;
    public ab.d_2 nestedJson;
    public ab.d_2 childJson;
    public String fieldValue;
    public Object result;
    public int state;

    public BuildCommonJsonContinuation(Tba tba, qb.d_2<? super BuildCommonJsonContinuation> completion) {
        super((qb.d_2) completion);
        this.tba = tba;
    }

    // Stores the result, flags the continuation as resumed and re-enters buildCommonJson.
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The other state bits are kept, so the resume point survives the flag.
        this.state |= Integer.MIN_VALUE;
        return Tba.buildCommonJson(this.tba, null, 0L, this);
    }
}
