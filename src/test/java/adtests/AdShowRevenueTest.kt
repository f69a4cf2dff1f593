/*
 * Shows interstitial, app-open and native ads under Robolectric and checks what each show leaves
 * behind: the daily show and click counters, the analytics events read back from ShadowLog, and
 * the impression record the tracking backend receives. The show tests must empty the shared ad
 * caches, start the launcher screen and fill the caches, in that order, so the ad shown was loaded
 * by this test. The revenue tests skip showing and feed AdRevenueLogger directly through paid.
 * They check the LTV tier and pending-revenue events derived from the totals kept in
 * AppState.mmkv.
 */
package adtests

import ad.AdType
import ad.DailyAdCounter
import ads.revenue.AdRevenueLogger
import android.widget.FrameLayout
import android.widget.TextView
import com.booster.dailylist.android.speed.R
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.internal.StandInAds
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import state.AppState
import util.Utils

@RunWith(RobolectricTestRunner::class)
class AdShowRevenueTest {
    @Test
    fun openAndInterstitialShowTheTopAdReportItsRevenueAndContinue() {
        emptyAdCaches()
        val activity = startApp()
        // loadFull returns only once every group is full, so show finds a cached ad instead of
        // starting a load.
        loadFull(AdType.INTER, AdType.OPEN)
        // Each case gives the key expected as daily= in ad_start and ad_success, the revenue in
        // micros, its precision, and the naples, seeing and tori values expected in the record;
        // distinct micros (31000, 32000) keep trackingRecord from returning the other case's
        // record.
        for ((type, key, micros, precision, format, network) in listOf(
            Case(AdType.INTER, "A", 31_000L, AdValue.PrecisionType.PRECISE, "interstitial", "admob"),
            Case(AdType.OPEN, "y", 32_000L, AdValue.PrecisionType.PUBLISHER_PROVIDED, "open", "mediation"))) {
            // Set before show, so the paid value of the ad about to be shown carries these micros.
            StandInAds.paidValue = AdValue(precision, "USD", micros)
            // Clearing per case stops the interstitial's events from satisfying the app-open
            // checks.
            ShadowLog.clear()
            val shows = DailyAdCounter.getDailyShowTimes()
            var loaded: String? = null
            var continued = false
            assertTrue(type.show(activity, { loaded = it }) { continued = true })
            // The show count rises during show itself, before any pumping.
            assertEquals(shows + 1, DailyAdCounter.getDailyShowTimes())
            assertTrue(events("ad_start").contains("{daily=$key}"))
            // The continue callback arrives on the main looper, so the test pumps until it has
            // run; only then is the loaded key compared.
            pumpUntil { continued }
            assertEquals(key, loaded)
            assertTrue(events("ad_success").contains("{daily=$key}"))
            // adFormat is the type name with INTER spelled out: INTER gives INTERSTITIAL, OPEN
            // stays OPEN.
            assertTrue(events("Ad_Impression_revenue").any { it.contains("adFormat=${type.name.replace("INTER", "INTERSTITIAL")}") })
            val record = trackingRecord(micros)
            // The record body is the assertion message, so a failure prints what was actually
            // received.
            assertTrue(record, record.contains("\"naples\":\"$format\"") && record.contains("\"seeing\":\"$network\"") && record.contains("\"tori\":\"${type.name}\""))
        }
    }

    /**
     * precision holds an AdValue.PrecisionType constant, which is an int.
     */
    private data class Case(val type: AdType, val key: String, val micros: Long, val precision: Int, val format: String, val network: String)

    @Test
    fun nativeAdShowsInTheContainerAndCountsItsClick() {
        emptyAdCaches()
        val activity = startApp()
        loadFull(AdType.NATIVE)
        /**
         * 33_000 micros differs from the other test's values, so trackingRecord finds this ad's
         * record.
         */
        StandInAds.paidValue = AdValue(AdValue.PrecisionType.ESTIMATED, "USD", 33_000L)
        val container = FrameLayout(activity)
        /**
         * Both counters are read before the show so that each can be checked for exactly one step.
         */
        val (shows, clicks) = DailyAdCounter.getDailyShowTimes() to DailyAdCounter.getDailyClickTimes()
        var shown: String? = null
        assertTrue(AdType.NATIVE.showNative(activity, container) { shown = it })
        /**
         * showNative has already put the NativeAdView into the container when it returns; the cast
         * fails if the first child is anything else.
         */
        val adView = container.getChildAt(0) as NativeAdView
        assertEquals(shows + 1, DailyAdCounter.getDailyShowTimes())
        pumpUntil { shown != null }
        assertEquals("x", shown)
        assertTrue(events("ad_success").contains("{daily=x}"))
        assertTrue(trackingRecord(33_000L).contains("\"naples\":\"native\""))
        /**
         * performClick runs synchronously, so the click count is checked without pumping.
         */
        adView.findViewById<TextView>(R.id.ad_headline)!!.performClick()
        assertEquals(clicks + 1, DailyAdCounter.getDailyClickTimes())
    }

    /**
     * Reports an impression as if it came from the AdMob adapter for a NATIVE ad; 5_000 micros is
     * 0.005 USD.
     */
    private fun paid(micros: Long) = AdRevenueLogger.logImpressionRevenue(AdValue(AdValue.PrecisionType.PRECISE, "USD", micros), StandInAds.ADMOB_ADAPTER, "NATIVE")

    @Test
    fun ltvTierEventsFireOnceWhenTodaysTotalCrossesTheCountryThreshold() {
        fun tiers() = listOf(50, 40, 30, 20, 10).map { events("AdLTV_OneDay_Top${it}Percent") }
        Utils.getDailyAdRevenue()
        // From 99.98, the 0.005 payment stays below the threshold and the next 0.02 crosses it,
        // firing each of the five tiers once with value=100.0; the third payment fires none again.
        AppState.mmkv.encode("uac_daily_value", 99.98)
        paid(5_000L)
        assertTrue(tiers().all { it.isEmpty() })
        paid(20_000L)
        assertTrue(tiers().all { it.single().contains("value=100.0") })
        paid(20_000L)
        // With a different stored day, the 99.99 written next is dropped on the following payment:
        // the total ends at 0.02 (that payment alone), and no tier fires a second time.
        AppState.mmkv.encode("uac_daily_day", "0_2000")
        AppState.mmkv.encode("uac_daily_value", 99.99)
        paid(20_000L)
        assertTrue(tiers().all { it.size == 1 })
        assertEquals(0.02, Utils.getDailyAdRevenue(), 1e-9)
    }

    @Test
    fun pendingRevenueIsReportedOnceItReachesOneCentThenReset() {
        // Half a cent is held as pending and not reported yet.
        paid(5_000L)
        assertTrue(events("Total_Ads_Revenue_001").isEmpty())
        paid(5_000L)
        // The second 0.005 brings pending to 0.01, which is reported once and then reset to zero.
        assertTrue(events("Total_Ads_Revenue_001").single().contains("value=0.01,"))
        assertEquals(0.0, Utils.getPendingAdRevenue(), 0.0)
        // Each payment also logs its own impression event, so there are two with value=0.005.
        assertEquals(2, events("Ad_Impression_revenue").count { it.contains("value=0.005,") && it.contains("adFormat=NATIVE") })
    }
}
