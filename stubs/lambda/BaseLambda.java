// Stand-in: AdRevenueLogger's name for kotlin.jvm.internal.Lambda.
package lambda;

import kotlin.jvm.internal.Lambda;

public abstract class BaseLambda<R> extends Lambda<R> {
    public BaseLambda(int arity) {
        super(arity);
    }
}
