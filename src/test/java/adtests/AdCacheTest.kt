/*
 * Runs the ad layer under Robolectric. The tests cover the built-in config's limits and groups,
 * every AdType cache filling at app start, one shared load job per type, cache expiry on a paused
 * clock, and the daily show and click caps.
 */
package adtests

import ad.AdConfig
import ad.AdType
import android.os.Looper
import app.ads.AdConfigs.AdConfigParser
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.AppState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdCacheTest {
    /**
     * Each ad_request event reads like {daily=A}; removing that wrapper leaves the requested
     * group's name.
     */
    private fun requested() = events("ad_request").map { it.removeSurrounding("{daily=", "}") }

    @Test
    fun builtInConfigGivesLimitsAndPrioritySortedGroups() {
        // The expiry and cap tests rely on these values: caps of 100 shows and 50 clicks, and
        // lifetimes of 3000 s for interstitials and 14400 s for open ads.
        assertEquals(AdConfig(100, 50, false, 3000, 14400, 999), AdConfigParser.getAdConfig())
        val inter = AdConfigParser.getGroupConfigs(AdType.INTER)
        // Groups come sorted by descending priority, and OPEN's single group orders its ids by
        // ascending sortKey.
        assertEquals(listOf("A" to 4, "B" to 3, "C" to 2, "D" to 1), inter.map { it.groupName to it.priority })
        assertEquals(listOf(1, 2, 3, 4), AdConfigParser.getGroupConfigs(AdType.OPEN).single().ids.map { it.sortKey })
    }

    @Test
    fun appStartLoadsEveryTypeIntoItsCache() {
        emptyAdCaches()
        startApp()
        pumpUntil { AdType.values().all { it.hasCachedAd() } }
        assertEquals(setOf("A", "B", "C", "D", "x", "y"), requested().toSet())
    }

    @Test
    fun oneSharedJobFillsGroupsTakenInPriorityOrder() {
        emptyAdCaches()
        val job: Job? = AdType.INTER.loadAd()
        // A second call while the load is running returns the same Job instead of starting
        // another.
        assertSame(job, AdType.INTER.loadAd())
        assertSame(job, AdType.INTER.currentLoadJob())
        loadFull(AdType.INTER, AdType.OPEN)
        assertEquals(listOf("A", "B", "C", "D", "y"), requested().sorted())
        // Ads are taken in group priority order, one per group, and each take removes its ad, so a
        // fifth take finds none.
        assertEquals(listOf("A", "B", "C", "D"), List(4) { AdType.INTER.takeCachedAd()!!.group.groupName })
        assertNull(AdType.INTER.takeCachedAd())
        assertFalse(AdType.INTER.hasCachedAd())
        assertEquals(1, AdType.OPEN.takeCachedAd()!!.adId.sortKey)
    }

    @Test
    @Config(instrumentedPackages = ["ad."])
    fun cachedAdsExpireAfterTheirEffectiveTime() {
        emptyAdCaches()
        loadFull(AdType.INTER, AdType.OPEN)
        // Time moves only through the paused main looper: after 2999 s the interstitial is still
        // valid, and one more second reaches its 3000 s limit.
        val clock = shadowOf(Looper.getMainLooper())
        clock.idleFor(Duration.ofSeconds(2999))
        assertTrue(AdType.INTER.hasCachedAd())
        clock.idleFor(Duration.ofSeconds(1))
        assertFalse(AdType.INTER.hasCachedAd())
        assertTrue(AdType.OPEN.hasCachedAd())
        clock.idleFor(Duration.ofSeconds(14400 - 3000))
        assertFalse(AdType.OPEN.hasCachedAd())
    }

    @Test
    fun dailyShowAndClickCapsStopLoadingAndTaking() {
        val activity = startApp()
        emptyAdCaches()
        AppState.mmkv.encode("daily_ad_show_times", 100)
        // At the show cap of 100 no load starts, so loadAd returns null.
        assertNull(AdType.INTER.loadAd())
        AppState.mmkv.encode("daily_ad_show_times", 99)
        loadFull(AdType.INTER)
        AppState.mmkv.encode("daily_ad_click_times", 50)
        assertNull(AdType.INTER.takeCachedAd())
        var continued = false
        // A refused show still runs the continuation, so the flow that follows an ad goes on
        // without one.
        assertFalse(AdType.INTER.show(activity, null) { continued = true })
        assertTrue(continued)
        AppState.mmkv.encode("daily_ad_click_times", 49)
        // Below the click cap the ad loaded earlier is still there, so the refused take and show
        // did not remove it.
        assertNotNull(AdType.INTER.takeCachedAd())
    }
}
