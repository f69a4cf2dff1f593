/*
 * Keeps device values fixed at class load and, through DeviceProps, reads device and install
 * details from the MMKV store in AppState.mmkv. Each storage getter throws
 * UninitializedPropertyAccessException while that store is still null, so AppState.mmkv must be
 * set before any of them runs. The storage getters keep nothing in memory: every call reads
 * storage again, and only getCountry2 writes to it.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Locale;

import util.AppContextHolder;
import state.AppState;

/**
 * Values fixed when the class loads; notification starts as the text "false", not a boolean.
 */
public final class DeviceInfo {
    /**
     * The only DeviceProps made here; it has no fields, so sharing it carries no state.
     */
    public static final DeviceProps instance;
    public static final String manufacturer;
    /**
     * Not final, so it can be replaced after load.
     */
    public static String notification;

    static {
        DeviceProps deviceProps = new DeviceProps();
        instance = deviceProps;
        String str = Build.MANUFACTURER;
        manufacturer = str;
        notification = "false";
    }

    public static final class DeviceProps {
        // Falls back to the locale's country when no value is stored.
        public final String getIp() {
            String country;
            MMKV mmkv = AppState.mmkv;
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                throw null;
            }
            String stored = mmkv.decodeString("app_device_ip");
            // A missing or empty stored value falls back without writing anything, so the locale
            // is consulted again on each call until the key holds a value.
            if (stored == null || stored.length() == 0) {
                country = Locale.getDefault().getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "{\n                    Lo\u2026country\n                }");
            } else {
                MMKV mmkv2 = AppState.mmkv;
                if (mmkv2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                    throw null;
                }
                // Read a second time rather than reusing stored; a null here is turned into "".
                country = mmkv2.decodeString("app_device_ip");
                if (country == null) {
                    country = "";
                }
            }
            return country;
        }

        // Stores the locale's country the first time it is asked for.
        public final String getCountry2() {
            MMKV mmkv = AppState.mmkv;
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                throw null;
            }
            String country2 = mmkv.decodeString("app_device_country");
            // An empty stored value counts as missing; if the locale country is itself "", then ""
            // is stored and the check repeats on the next call.
            if (country2 == null || country2.length() == 0) {
                country2 = Locale.getDefault().getCountry();
                MMKV mmkv2 = AppState.mmkv;
                if (mmkv2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                    throw null;
                }
                mmkv2.encode("app_device_country", country2);
            }
            return country2 == null ? "" : country2;
        }

        public final String getReferrer() {
            MMKV mmkv = AppState.mmkv;
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                throw null;
            }
            String referrer = mmkv.decodeString("app_referrer_result");
            // A missing or empty value gives the four-letter text "null", not a Java null.
            return referrer == null || referrer.length() == 0 ? "null" : referrer;
        }

        public final String getDayOffset() {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            long today = (instance.getTimeInMillis() + instance.get(15) + instance.get(16)) / 86400000L;
            // The reference time comes from AppContextHolder; if it falls on a later local day
            // than now, the result is negative.
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(AppContextHolder.getReferenceTimeMillis());
            // Local calendar days (zone and daylight offsets, fields 15 and 16, added) since the
            // reference time, across years too; e.g. Dec 30 to Jan 4 gives "5".
            return String.valueOf(today - (start.getTimeInMillis() + start.get(15) + start.get(16)) / 86400000L);
        }
    }
}
