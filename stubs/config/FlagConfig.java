// Stand-in for the flags library's FlagConfig (not served): the flag values in effect, by name.
package config;

import java.util.Map;

public class FlagConfig {
    private final Map<String, Object> values;

    public FlagConfig(Map<String, Object> values) {
        this.values = values;
    }

    public Object getValue() {
        return values;
    }
}
