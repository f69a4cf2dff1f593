// Stand-in: another name of kotlin.jvm.functions.Function2, whose invoke is called `j`.
package wb;

import kotlin.jvm.functions.Function2;

public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
    Object j(Object first, Object second);

    @SuppressWarnings("unchecked")
    @Override
    default R invoke(P1 first, P2 second) {
        return (R) j(first, second);
    }
}
