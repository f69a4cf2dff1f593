/*
 * Converts the integer codes 1 and 2 into fixed strings (lowercase names, uppercase names, feature
 * keys and prefixed feature keys) and parses two uppercase names back into those codes. Every
 * method uses the same numbering, so a code returned by a parse method selects the first or second
 * string in each converter. Out-of-range input throws an exception instead of returning a default.
 */
package app.event.mapping;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class EnumMapper {
    /**
     * Code 1 or 2 picks a lowercase name. Any other value, including 0, throws a
     * NullPointerException.
     */
    public static String toAppLowerName(int i) {
        switch (i) {
            case 1:
                return "facebook";
            case 2:
                return "instagram";
            default:
                throw null;
        }
    }

    public static String toAppUpperName(int i) {
        switch (i) {
            case 1:
                return "FACEBOOK";
            case 2:
                return "INSTAGRAM";
            default:
                throw null;
        }
    }

    /**
     * Unlike the name methods, this method throws a different exception for 0 than for other
     * unknown codes.
     */
    public static final String toFeatureKey(int i) {
        switch (i) {
            case 1:
                return "integrity_detect";
            case 2:
                return "app_event_pred";
            default:
                // 0 stands for an unset value; any other value is out of range
                if (i == 0) {
                    throw null;
                }
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final String toMtmlFeatureKey(int i) {
        switch (i) {
            case 1:
                return "MTML_INTEGRITY_DETECT";
            case 2:
                return "MTML_APP_EVENT_PRED";
            default:
                // 0 stands for an unset value; any other value is out of range
                if (i == 0) {
                    throw null;
                }
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Matching is exact and case-sensitive, so "manual" is rejected with an
     * IllegalArgumentException whose message ends in the given name. A null name fails earlier, in
     * requireNonNull.
     */
    public static int parseMappingMethod(String str) {
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("MANUAL")) {
            return 1;
        }
        if (str.equals("INFERENCE")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod."
                .concat(str));
    }

    /**
     * Returns the codes that toAppUpperName turns back into text, so parsing and then converting
     * gives back the input. For example, "INSTAGRAM" becomes 2 and then "INSTAGRAM" again.
     */
    public static int parseLoginTargetApp(String str) {
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("FACEBOOK")) {
            return 1;
        }
        if (str.equals("INSTAGRAM")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.login.LoginTargetApp.".concat(str));
    }
}
