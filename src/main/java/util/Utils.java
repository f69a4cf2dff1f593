/*
 * Reads the ad revenue totals from AppState's MMKV store and wraps three Kotlin Intrinsics checks
 * for Java callers.
 */
package util;

import ad.DayOfYearKey;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import state.AppState;

/** Ad revenue totals kept in AppState.mmkv, and the Kotlin null checks in Java form. */
public final class Utils {
    private Utils() {
    }

    /**
     * Today's ad revenue ("uac_daily_value"). The day the stored total belongs to is kept beside
     * it, so the first read on a new day starts the total again from 0.
     */
    public static double getDailyAdRevenue() {
        MMKV mmkv = AppState.INSTANCE.getMmkv();
        // The string obtained for the current time is compared with the stored one. A missing
        // stored value decodes as null, which equals rejects, so the very first call also resets
        // the total.
        String today = (String) DayOfYearKey.INSTANCE.k(System.currentTimeMillis());
        if (!today.equals(mmkv.decodeString("uac_daily_day"))) {
            mmkv.encode("uac_daily_day", today);
            mmkv.encode("uac_daily_value", 0.0d);
        }
        // decodeDouble gives 0.0 for a missing key, so a total that was never set reads as 0.
        return mmkv.decodeDouble("uac_daily_value");
    }

    /** Revenue not yet reported in a Total_Ads_Revenue_001 event ("uac_001_value"). */
    public static double getPendingAdRevenue() {
        return AppState.INSTANCE.getMmkv().decodeDouble("uac_001_value");
    }

    /**
     * Each wrapper throws through Kotlin's Intrinsics: this one throws
     * UninitializedPropertyAccessException, and the two below throw NullPointerException when
     * value is null.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
