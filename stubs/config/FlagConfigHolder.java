// Stand-in for the flags library's FlagConfigHolder (not served): holds the FlagConfig in effect.
package config;

import java.util.Collections;

public final class FlagConfigHolder {
    // No flag service reaches this app, so no flag is overridden and every flag keeps its default.
    public static final FlagConfig INSTANCE = new FlagConfig(Collections.<String, Object>emptyMap());

    private FlagConfigHolder() {
    }
}
