/*
 * Tests LoadingActivity. A cold launch fetches remote config and preloads every ad type before
 * opening the guide. Notification and permanent-entry launches are attributed and routed by their
 * extras. A loading sent to the background ends without starting anything, and the remote config
 * file sets ad limits and groups. State carries across tests through AppState.mmkv and the ad
 * caches, so tests that need a known start call emptyAdCaches or set guide_page_showed first.
 */
package screens

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import ad.AdConfig
import ad.AdType
import adtests.emptyAdCaches
import adtests.trackingRecord
import android.util.Base64
import app.ads.AdConfigs
import app.ads.AdConfigs.AdConfigParser
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.internal.StandInAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.RemoteConfigManager
import com.android.dailylocal.ui.activity.CpuCoolerActivity
import com.android.dailylocal.ui.activity.GuideActivity
import com.android.dailylocal.ui.activity.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.AppState
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoadingTest {
    @Test
    fun launcherPreloadsLoadsAndOpensTheGuideFirst() {
        val loading = open(LoadingActivity::class.java, launcher()).get()
        // The remote config fetch is started and its time stored during setup.
        assertTrue(AdConfigs.remoteConfig != null && AppState.mmkv.decodeLong("daily_last_firebase_fetch_timestamp") > 0)
        assertTrue(events().containsAll(listOf("load_all {}", "load_cold {}")))
        expectScreen(GuideActivity::class.java)
        // Ad loads finish off the main thread, so waitFor keeps real time passing until every type
        // has a cached ad.
        assertTrue(waitFor { AdType.values().all { it.hasCachedAd() } })
        val bar = LoadingActivity.bindingOf(loading).loadingProgress
        // The bar is full by the time the guide opens.
        assertEquals(bar.max, bar.progress)
        assertTrue(loading.isFinishing)
    }

    @Test
    fun notificationClickIsAttributedAndOpensTheScreenItNames() {
        // With the guide marked as shown and a warm start, the loading routes to extra_to instead
        // of the guide and logs "load_hot".
        AppState.mmkv.encode("guide_page_showed", true)
        AppState.isColdStart = false
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Posted with id 7, so the launch's extra_notify_id of 7 can cancel it.
        notifications.notify(7, NotificationCompat.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        open(LoadingActivity::class.java, launcher().putExtra("extra_from", "FROM_NOTIFICATION_MEDIA")
            .putExtra("extra_to", "TO_CPU").putExtra("extra_notify_id", 7).putExtra("extra_analytics_params", "p"))
        // The extra_analytics_params value "p" comes back as the daily value of the numbered click
        // event.
        assertTrue(events().containsAll(listOf("load_hot {}", "headsup_click {daily=4}", "headsup_click_4 {daily=p}")))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertTrue(AppState.mmkv.decodeLong("notification_last_click_time") > 0)
        assertEquals("FROM_NOTIFICATION_MEDIA", expectScreen(CpuCoolerActivity::class.java).getStringExtra("extra_from"))
    }

    @Test
    fun permanentEntryClickIsCountedWithoutAClickTime() {
        open(LoadingActivity::class.java, launcher().putExtra("extra_from", "FROM_PERMANENT_CLEAN"))
        assertTrue("headsup_click_n {daily=1}" in events())
        // No click time is stored, so the key keeps decodeLong's default of 0.
        assertEquals(0L, AppState.mmkv.decodeLong("notification_last_click_time"))
    }

    @Test
    fun inTheBackgroundTheLoadingEndsWithoutOpeningAScreen() {
        preload(AdType.OPEN)
        val controller = Robolectric.buildActivity(LoadingActivity::class.java, launcher()).create()
        // Back is swallowed while loading: the activity does not finish.
        controller.get().onBackPressed()
        assertFalse(controller.get().isFinishing)
        // Stopping the activity puts the app in the background; after 11 s of main clock the
        // loading has finished without starting a screen.
        controller.start().stop()
        idle(11_000)
        assertTrue(AppState.isBackground)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun withOnlyAnOpenAdCachedTheClickShowsItThenOpensTheScreenItNames() {
        emptyAdCaches()
        AppState.mmkv.encode("guide_page_showed", true)
        // The shown ad reports a paid value of 35,000 micros, and the tracking record made for
        // that value must name the OPEN type.
        StandInAds.paidValue = AdValue(AdValue.PrecisionType.PRECISE, "USD", 35_000L)
        preload(AdType.OPEN)
        open(LoadingActivity::class.java, launcher().putExtra("extra_from", "FROM_NOTIFICATION_MEDIA").putExtra("extra_to", "TO_CPU"))
        assertTrue("ad_start {daily=y}" in events())
        assertTrue(trackingRecord(35_000L).contains("\"tori\":\"OPEN\""))
        expectScreen(CpuCoolerActivity::class.java)
        assertTrue("ad_success {daily=y}" in events())
    }

    @Test
    fun remoteConfigFileGivesTheAdGroupsAndLimitsAndABadValueTheDefaults() {
        // Points remote config at a temporary properties file holding the value, reopens loading
        // and waits for the fetch to complete.
        fun serve(value: String) {
            val file = File.createTempFile("remote", ".properties").apply { writeText("remote_config_ad=$value\n") }
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
            open(LoadingActivity::class.java, launcher())
            assertTrue(waitFor { AdConfigs.remoteConfig!!.isCompleted })
        }
        // Sets a limit of 7 shows and 3 clicks a day, an effective time of 60, and one INTER group
        // "Q" with a single id.
        val json = """{"config":{"dailyMaxShow":7,"dailyMaxClick":3,"adEffectiveTime":60},
            "typeConfig":{"INTER":[{"groupName":"Q","priority":1,"cacheSize":1,"ids":[{"sortKey":1,"id":"q1","platform":"admob"}]}]}}"""
        try {
            emptyAdCaches()
            serve(Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP))
            // The parsed config carries the JSON's 7, 3 and 60; the other three fields keep the
            // values that the bad input below also yields.
            assertEquals(AdConfig(7, 3, true, 60, 14400, 999), AdConfigParser.getAdConfig())
            expectScreen(GuideActivity::class.java)
            assertTrue(waitFor { "ad_request {daily=Q}" in events() })
            // Raising the stored show count to the daily maximum of 7 makes the next load return
            // null.
            AppState.mmkv.encode("daily_ad_show_times", 7)
            assertNull(AdType.INTER.loadAd())
            // An undecodable value falls back to the defaults (50, 10, 3000) and leaves no INTER
            // groups.
            serve("not base64 json")
            assertEquals(AdConfig(50, 10, true, 3000, 14400, 999), AdConfigParser.getAdConfig())
            assertNull(AdConfigParser.getGroupConfigs(AdType.INTER))
        } finally {
            // Restores the normal config for later tests whether or not the assertions passed.
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
            RemoteConfigManager.fetch()
        }
    }
}
