/*
 * Turns each paid ad impression into analytics events and keeps two running revenue totals in
 * MMKV. The impression value, given in micros, is converted to currency units and added both to
 * today's total and to a pending total. Today's total before and after that addition is compared
 * with five per-country thresholds from a remote or embedded JSON config, and one event is logged
 * for each threshold this impression crosses. The pending total is reported and zeroed once it
 * reaches 0.01, and every call that completes ends by logging the impression itself with its
 * network and format. AppState.mmkv must be set before any call, or the method stops with an
 * exception.
 */
package ads.revenue;

import com.google.android.gms.ads.AdValue;

import analytics.Analytics;

import android.os.Bundle;

import state.AppState;

import codec.StringDecoder;

import com.tencent.mmkv.MMKV;

import config.RemoteConfigManager;

import kotlin.jvm.functions.Function1;

import java.util.Locale;

import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import kotlin.Unit;

import util.Utils;

public final class AdRevenueLogger {
    /**
     * Runs the whole pipeline on the caller's thread and returns nothing; adNetwork and adFormat
     * are copied as given into the final impression event.
     */
    public static final void logImpressionRevenue(final AdValue adValue, final String adNetwork, final String adFormat) {
        // Micros to currency units: for example 2500 micros becomes 2500 / 1000000.0 = 0.0025.
        final double revenue = adValue.valueMicros / 1000000.0d;
        // Captured before anything is written, so it is the day's total without this impression;
        // the threshold checks below need this old value to tell whether a threshold was crossed
        // by this very impression.
        final double previousDailyRevenue = Utils.getDailyAdRevenue();
        // The day's total with this impression added; kept apart from the stored value so the
        // threshold lambda compares exactly these two numbers.
        final double currentDailyRevenue = Utils.getDailyAdRevenue() + revenue;
        final double dailyTotal = Utils.getDailyAdRevenue() + revenue;
        // Each storage access re-reads the shared AppState.mmkv field and null-checks it; the
        // throw null after the helper is reached only if the helper returns, and then raises a
        // NullPointerException itself.
        MMKV mmkv = AppState.mmkv;
        if (mmkv == null) {
            Utils.throwUninitialized("mmkv");
            throw null;
        }
        // Persists the new daily total so the next impression reads it as its starting point; a
        // later call sees previous = this value.
        mmkv.encode("uac_daily_value", dailyTotal);
        // A second accumulator that grows on every impression until it reaches 0.01, when it is
        // reported and reset further down.
        final double pendingTotal = Utils.getPendingAdRevenue() + revenue;
        MMKV pendingMmkv = AppState.mmkv;
        if (pendingMmkv == null) {
            Utils.throwUninitialized("mmkv");
            throw null;
        }
        pendingMmkv.encode("uac_001_value", pendingTotal);
        // The default locale's region code is used as the key into the per-country config; an
        // empty region gives an empty key, which matches no country.
        String country = Locale.getDefault().getCountry();
        Utils.checkNotNullValue(country, "getDefault().country");
        // Upper-casing with Locale.US keeps the result independent of the device language, so a
        // code such as "in" always becomes "IN" and matches the config keys.
        Locale locale = Locale.US;
        Utils.checkNotNullValue(locale, "US");
        String countryCode = country.toUpperCase(locale);
        Utils.checkNotNullValue(countryCode, "this as java.lang.String).toUpperCase(locale)");
        // Starts as an empty object, so if both parse attempts below fail every country lookup
        // misses and the all-100.0 fallback is used.
        JSONObject config = new JSONObject();
        try {
            // Remote value under ltv_country_percent_config; it is run through
            // StringDecoder.decode before parsing, so it must be stored in the same encoded form
            // as the embedded default.
            String configString = RemoteConfigManager.getInstance().getString("ltv_country_percent_config");
            // An empty remote value means none was delivered, so the embedded default string takes
            // its place.
            if (configString.length() == 0) {
                configString = "ewogICAiVVMiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJDQSI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIkFVIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiVEgiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJNWSI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIklOIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiVk4iOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJJRCI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIlBIIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiVFciOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJISyI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIlNHIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiS1IiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJKUCI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIlNBIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiQUUiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJCSCI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIlFBIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiS1ciOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJCUiI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIk1YIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiQ0wiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJDTyI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIkFSIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiUEUiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJWRSI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfQp9";
            }
            // Any failure in decoding or JSON parsing of the remote or default text lands in the
            // catch below.
            config = new JSONObject(StringDecoder.decode(configString));
        } catch (Exception e) {
            e.printStackTrace();
            // Second attempt with the embedded default only, so a malformed remote value still
            // leaves a usable config.
            try {
                String decoded = StringDecoder.decode("ewogICAiVVMiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJDQSI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIkFVIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiVEgiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJNWSI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIklOIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiVk4iOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJJRCI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIlBIIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiVFciOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJISyI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIlNHIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiS1IiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJKUCI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIlNBIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiQUUiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJCSCI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIlFBIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiS1ciOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJCUiI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIk1YIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiQ0wiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJDTyI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfSwKICAgIkFSIjp7CiAgICAgICJ0b3BQZXJjZW50NTAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDQwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQzMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MjAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDEwIjoxMDAuMAogICB9LAogICAiUEUiOnsKICAgICAgInRvcFBlcmNlbnQ1MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50NDAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDMwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQyMCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MTAiOjEwMC4wCiAgIH0sCiAgICJWRSI6ewogICAgICAidG9wUGVyY2VudDUwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQ0MCI6MTAwLjAsCiAgICAgICJ0b3BQZXJjZW50MzAiOjEwMC4wLAogICAgICAidG9wUGVyY2VudDIwIjoxMDAuMCwKICAgICAgInRvcFBlcmNlbnQxMCI6MTAwLjAKICAgfQp9");
                config = new JSONObject(decoded);
            } catch (Exception inner) {
                // If even the embedded default fails, config stays the empty object created above
                // and the method carries on.
                inner.printStackTrace();
            }
        }
        // Returns null when the country is absent or its value is not a JSON object.
        JSONObject countryConfig = config.optJSONObject(countryCode);
        // Missing or non-numeric tier keys give NaN from optDouble; every comparison with NaN is
        // false, so that tier simply never fires.
        TopPercentConfig topPercentConfig = countryConfig == null ? null : new TopPercentConfig(countryConfig.optDouble("topPercent50"), countryConfig.optDouble("topPercent40"), countryConfig.optDouble("topPercent30"), countryConfig.optDouble("topPercent20"), countryConfig.optDouble("topPercent10"));
        // Countries without an entry get 100.0 for all five tiers, so each tier fires once on the
        // day the total first reaches 100.0.
        if (topPercentConfig == null) {
            topPercentConfig = new TopPercentConfig(100.0d, 100.0d, 100.0d, 100.0d, 100.0d);
        }

        // True when this impression moved today's revenue past the given threshold.
        final class IsInRange extends Lambda implements Function1 {
            /**
             * Arity 1 matches the single threshold argument passed to invoke.
             */
            IsInRange() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                double value = ((Number) o).doubleValue();
                // Strict below-before and at-or-above-after makes each threshold fire at most once
                // per day's total: with previous 99.98 and revenue 0.05, current is 100.03 and
                // threshold 100.0 fires; the next impression starts at 100.03, which is not below
                // 100.0, so it does not fire again.
                return previousDailyRevenue < value && currentDailyRevenue >= value;
            }
        }
        // One instance is reused for all five tiers because it only reads the captured previous
        // and current totals.
        IsInRange isInRange = new IsInRange();
        // The five tiers are checked independently, not as an else-chain, so one large impression
        // can cross several thresholds and log several events, always in the order 50, 40, 30, 20,
        // 10.
        if ((Boolean) isInRange.invoke(topPercentConfig.top50)) {
            // Copies the local into a final variable so the event lambda can capture it.
            final TopPercentConfig thresholds = topPercentConfig;
            final class LogTop50 extends Lambda implements Function1 {
                LogTop50() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    Bundle bundle = (Bundle) o;
                    Utils.checkNotNullParameter(bundle, "$this$logEvent");
                    // The event value is the threshold that was crossed, not the actual daily
                    // total, paired with the impression's currency code.
                    bundle.putDouble("value", thresholds.top50);
                    bundle.putString("currency", adValue.currencyCode);
                    return Unit.INSTANCE;
                }
            }
            // The lambda fills the event's Bundle with the parameters set in its invoke.
            Analytics.logEvent$default(Analytics.INSTANCE, "AdLTV_OneDay_Top50Percent", new LogTop50(), 6);
        }
        // Same check and event shape as the tier above, using the top40 threshold and its own
        // event name.
        if ((Boolean) isInRange.invoke(topPercentConfig.top40)) {
            final TopPercentConfig thresholds = topPercentConfig;
            final class LogTop40 extends Lambda implements Function1 {
                LogTop40() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    Bundle bundle = (Bundle) o;
                    Utils.checkNotNullParameter(bundle, "$this$logEvent");
                    bundle.putDouble("value", thresholds.top40);
                    bundle.putString("currency", adValue.currencyCode);
                    return Unit.INSTANCE;
                }
            }
            Analytics.logEvent$default(Analytics.INSTANCE, "AdLTV_OneDay_Top40Percent", new LogTop40(), 6);
        }
        // Same pattern for the top30 threshold.
        if ((Boolean) isInRange.invoke(topPercentConfig.top30)) {
            final TopPercentConfig thresholds = topPercentConfig;
            final class LogTop30 extends Lambda implements Function1 {
                LogTop30() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    Bundle bundle = (Bundle) o;
                    Utils.checkNotNullParameter(bundle, "$this$logEvent");
                    bundle.putDouble("value", thresholds.top30);
                    bundle.putString("currency", adValue.currencyCode);
                    return Unit.INSTANCE;
                }
            }
            Analytics.logEvent$default(Analytics.INSTANCE, "AdLTV_OneDay_Top30Percent", new LogTop30(), 6);
        }
        // Same pattern for the top20 threshold.
        if ((Boolean) isInRange.invoke(topPercentConfig.top20)) {
            final TopPercentConfig thresholds = topPercentConfig;
            final class LogTop20 extends Lambda implements Function1 {
                LogTop20() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    Bundle bundle = (Bundle) o;
                    Utils.checkNotNullParameter(bundle, "$this$logEvent");
                    bundle.putDouble("value", thresholds.top20);
                    bundle.putString("currency", adValue.currencyCode);
                    return Unit.INSTANCE;
                }
            }
            Analytics.logEvent$default(Analytics.INSTANCE, "AdLTV_OneDay_Top20Percent", new LogTop20(), 6);
        }
        // Same pattern for the top10 threshold; with equal thresholds, such as the all-100.0
        // fallback, all five tiers fire on the same impression.
        if ((Boolean) isInRange.invoke(topPercentConfig.top10)) {
            final TopPercentConfig thresholds = topPercentConfig;
            final class LogTop10 extends Lambda implements Function1 {
                LogTop10() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    Bundle bundle = (Bundle) o;
                    Utils.checkNotNullParameter(bundle, "$this$logEvent");
                    bundle.putDouble("value", thresholds.top10);
                    bundle.putString("currency", adValue.currencyCode);
                    return Unit.INSTANCE;
                }
            }
            Analytics.logEvent$default(Analytics.INSTANCE, "AdLTV_OneDay_Top10Percent", new LogTop10(), 6);
        }
        // Re-reads the pending total from storage rather than using pendingTotal, so the check
        // below sees whatever MMKV now holds.
        MMKV checkMmkv = AppState.mmkv;
        if (checkMmkv == null) {
            Utils.throwUninitialized("mmkv");
            throw null;
        }
        // Report accumulated revenue once it reaches 0.01, then start over.
        if (checkMmkv.decodeDouble("uac_001_value") >= 0.01d) {
            // Worked case: a stored pending value of 0.008 plus an impression of 0.0025 gives
            // 0.0105, which is at least 0.01, so 0.0105 is logged and the total goes back to 0.
            final class LogTotalRevenue extends Lambda implements Function1 {
                LogTotalRevenue() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    Bundle bundle = (Bundle) o;
                    Utils.checkNotNullParameter(bundle, "$this$logEvent");
                    MMKV storedMmkv = AppState.mmkv;
                    if (storedMmkv != null) {
                        // The value is read from storage when the Bundle is filled, so the reset
                        // to 0.0 below has to come after logEvent, or this event would carry 0.
                        bundle.putDouble("value", storedMmkv.decodeDouble("uac_001_value"));
                        bundle.putString("currency", adValue.currencyCode);
                        return Unit.INSTANCE;
                    }
                    Utils.throwUninitialized("mmkv");
                    throw null;
                }
            }
            Analytics.logEvent$default(Analytics.INSTANCE, "Total_Ads_Revenue_001", new LogTotalRevenue(), 6);
            MMKV resetMmkv = AppState.mmkv;
            if (resetMmkv == null) {
                Utils.throwUninitialized("mmkv");
                throw null;
            }
            // Zeroing starts the next 0.01 batch from nothing; any amount above 0.01 in this batch
            // is reported with it, not carried over.
            resetMmkv.encode("uac_001_value", 0.0d);
        }
        // Logged for every impression that reaches this point, whether or not any threshold or the
        // 0.01 batch fired above.
        final class LogImpression extends Lambda implements Function1 {
            LogImpression() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Bundle bundle = (Bundle) o;
                Utils.checkNotNullParameter(bundle, "$this$logEvent");
                // The per-impression amount in currency units, not the daily or pending total.
                bundle.putDouble("value", revenue);
                bundle.putString("currency", adValue.currencyCode);
                // The precision type is sent as its decimal string form, not as a number.
                bundle.putString("precisionType", String.valueOf(adValue.precisionType));
                bundle.putString("adNetwork", adNetwork);
                bundle.putString("adFormat", adFormat);
                return Unit.INSTANCE;
            }
        }
        // Comes last, so an exception in the config or threshold steps above would also skip this
        // per-impression event.
        Analytics.logEvent$default(Analytics.INSTANCE, "Ad_Impression_revenue", new LogImpression(), 6);
    }
}
