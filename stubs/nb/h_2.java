// Stand-in: another name of kotlin.Unit; only its instance `a` is used.
package nb;

import kotlin.Unit;

public final class h_2 {
    public static final Unit a = Unit.INSTANCE;

    private h_2() {
    }
}
