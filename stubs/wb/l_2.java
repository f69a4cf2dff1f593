// Stand-in: another name of kotlin.jvm.functions.Function1, whose invoke is called `k`.
package wb;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
    Object k(Object value);

    @SuppressWarnings("unchecked")
    @Override
    default R invoke(P value) {
        return (R) k(value);
    }
}
