// Stand-in: another name of kotlin.jvm.functions.Function0, whose invoke is called `b`.
package wb;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    Object b();

    @SuppressWarnings("unchecked")
    @Override
    default R invoke() {
        return (R) b();
    }
}
