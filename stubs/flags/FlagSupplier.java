// Stand-in for the flags library's FlagSupplier (not served): supplies the FlagConfig in effect.
package flags;

import config.FlagConfig;
import config.FlagConfigHolder;

public final class FlagSupplier {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    private FlagSupplier() {
    }

    public FlagConfig get() {
        return FlagConfigHolder.INSTANCE;
    }
}
