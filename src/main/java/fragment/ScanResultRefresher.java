/*
 * Zero-argument callback holding a ScanResultFragment; each invoke refreshes that fragment's
 * clean-button label through showSelectedSize and returns Unit.
 */
package fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ScanResultRefresher extends Lambda implements Function0 {
    public final ScanResultFragment fragment;

    public ScanResultRefresher(ScanResultFragment scanResultFragment) {
        super(0);
        this.fragment = scanResultFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.showSelectedSize();
        return Unit.INSTANCE;
    }
}
