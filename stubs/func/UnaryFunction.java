// Stand-in: AdRevenueLogger's name for kotlin.jvm.functions.Function1, whose invoke is called `apply`.
package func;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction<P, R> extends Function1<P, R> {
    Object apply(Object value);

    @SuppressWarnings("unchecked")
    @Override
    default R invoke(P value) {
        return (R) apply(value);
    }
}
