/*
 * Show and click tallies kept in the app's MMKV store under two fixed keys. Each record call reads
 * the current count, adds one and writes it back. The getters return 0 for a key that has never
 * been written.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;
import state.AppState;
import com.tencent.mmkv.MMKV;
import app.ads.AdConfigs.AdConfigParser;

public final class DailyAdCounter {
    /**
     * The adType is only null-checked, so every ad type adds to the same "daily_ad_click_times"
     * counter. For example, a stored 4 becomes 5.
     */
    public static void recordClick(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        AdConfigParser.getAdConfig();
        int updatedCount = getDailyClickTimes() + 1;
        MMKV mmkv = AppState.mmkv;
        if (mmkv == null) {
            // If AppState.mmkv was never set, this throws UninitializedPropertyAccessException, so
            // the store must be initialised before any counting or reading.
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            mmkv = null;
        }
        mmkv.encode("daily_ad_click_times", updatedCount);
        getDailyClickTimes();
    }

    public static void recordShow(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        AdConfigParser.getAdConfig();
        // As with clicks, all ad types share one show counter, and a value at Integer.MAX_VALUE
        // would wrap to a negative number.
        int updatedCount = getDailyShowTimes() + 1;
        MMKV mmkv = AppState.mmkv;
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            mmkv = null;
        }
        mmkv.encode("daily_ad_show_times", updatedCount);
        getDailyShowTimes();
    }

    public static int getDailyClickTimes() {
        MMKV mmkv = AppState.mmkv;
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            mmkv = null;
        }
        return mmkv.decodeInt("daily_ad_click_times", 0);
    }

    public static int getDailyShowTimes() {
        MMKV mmkv = AppState.mmkv;
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            mmkv = null;
        }
        return mmkv.decodeInt("daily_ad_show_times", 0);
    }
}
