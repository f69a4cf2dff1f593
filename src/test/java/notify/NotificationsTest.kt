/*
 * Robolectric tests for heads-up notifications, posted in response to broadcasts (unlock, charger,
 * package and battery changes) and to the feature, media and storage checker coroutines. Posting
 * needs the paid-referrer flag, a background app, portrait orientation, an interactive screen and
 * an unlocked keyguard. It is also throttled by last-call timestamps that the tests write to
 * AppState.mmkv or clear with unthrottle. Tests read the posted notifications from the
 * NotificationManager shadow, inflate their RemoteViews to read the text, and inspect their
 * PendingIntents and the headsup_ analytics events. The checker tests run on Dispatchers.Main, and
 * idle moves the looper clock forward so their delays pass without real waiting.
 */
package notify

import android.app.Application
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.PowerManager
import android.widget.FrameLayout
import android.widget.TextView
import app.notify2.NotifyRetryReceiver
import checker.FeatureChecker
import checker.MediaChecker
import checker.StorageChecker
import checker.StorageState
import com.android.dailylocal.ui.activity.BatterySaverActivity
import com.android.dailylocal.ui.activity.LoadingActivity
import com.booster.dailylist.android.speed.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationFeature
import notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import screens.expectScreen
import screens.launcher
import screens.open
import state.AppState
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The service is looked up on each use rather than kept.
     */
    private val manager get() = app.getSystemService(NotificationManager::class.java)

    private fun posted(): List<Notification> = shadowOf(manager).allNotifications

    /**
     * Unlike the ad helpers, this keeps the event name; "$name {" keeps headsup_start from
     * matching headsup_start_1.
     */
    private fun events(name: String) =
        ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("$name {") }

    /**
     * Without this flag, show refuses to post.
     */
    private fun paid() = AppState.mmkv.encode("app_referrer_is_true", true)

    private fun text(n: Notification, id: Int) =
        n.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(id)!!.text.toString()

    private fun idle(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    /**
     * Removes the global timestamp and several per-type timestamps, so the next show of those
     * types is not throttled.
     */
    private fun unthrottle() = listOf("notification_last_call_time", "FEATURE_TIP_last_call_time", "PACKAGE_CHANGED_last_call_time",
        "MEDIA_CHANGED_last_call_time", "STORAGE_CHANGED_last_call_time").forEach { AppState.mmkv.removeValueForKey(it) }

    private fun available(mb: Long) = listOf(Environment.getExternalStorageDirectory(), Environment.getDataDirectory())
        .forEach { ShadowStatFs.registerStats(it, 256_000, 0, (mb shl 20).toInt() / 4096) }

    @Test
    fun unlockPostsFeatureTipWhoseClickOpensLoading() {
        paid()
        NotificationFeature.current = NotificationFeature.JUNK_CLEANER
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        // The receiver runs on the main looper, so nothing is posted until it idles.
        shadowOf(Looper.getMainLooper()).idle()

        val n = posted().single()
        assertEquals("Junk Cleaner", text(n, R.id.tv_title))
        assertEquals("Clean", text(n, R.id.tv_action))
        // Posting a feature tip moves NotificationFeature.current on to the next feature.
        assertEquals(NotificationFeature.CPU_COOLER, NotificationFeature.current)
        // daily=1 matches the feature tip's event suffix, headsup_start_1.
        assertEquals(listOf("headsup_start {daily=1}"), events("headsup_start"))
        assertTrue(events("headsup_start_1").single().contains("daily2=1"))

        val click = shadowOf(n.contentIntent).savedIntent
        assertEquals(LoadingActivity::class.java.name, click.component?.className)
        assertEquals("FROM_NOTIFICATION_FEATURE", click.getStringExtra("extra_from"))
        assertEquals("TO_CLEAN", click.getStringExtra("extra_to"))
        assertEquals("1", click.getStringExtra("extra_analytics_params"))
        // extra_notify_id is the id the notification was posted under, with no tag.
        assertEquals(shadowOf(manager).getNotification(null, click.getIntExtra("extra_notify_id", -1)), n)
        assertTrue(click.getBooleanExtra("key_from_unlock", false))

        // create alone is enough: the notification is cancelled and headsup_click_1 logged during
        // creation.
        Robolectric.buildActivity(LoadingActivity::class.java, click).create()
        assertTrue(posted().isEmpty())
        assertTrue(events("headsup_click_1").single().contains("daily2=1"))
    }

    @Test
    fun cancelAndRetryBroadcastsActOnTheNotification() {
        paid()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        val n = posted().single()
        assertTrue(text(n, R.id.tv_content).startsWith("Charging."))

        // Clicking the inflated close view fires its PendingIntent; the broadcast is delivered
        // once the looper idles, and the notification is gone.
        n.contentView.apply(app, FrameLayout(app)).findViewById<android.view.View>(R.id.iv_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(posted().isEmpty())

        NotifyRetryReceiver.pendingInfo = null
        // The first full-screen send re-posts the notification and logs headsup_fsi_1 and
        // headsup_fsi_2 once each; sending the re-posted one's intent adds headsup_fsi_3 while
        // headsup_fsi_1 stays at 1.
        n.fullScreenIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val retried = posted().single()
        assertEquals(1, events("headsup_fsi_1").size)
        assertEquals(1, events("headsup_fsi_2").size)

        retried.fullScreenIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, events("headsup_fsi_1").size)
        assertEquals(1, events("headsup_fsi_3").size)
    }

    @Test
    fun showNeedsPaidReferrerBackgroundPortraitScreenOnUnlocked() {
        val type = NotificationType.PHONE_CHARGE
        // Each refused call below meets one more condition than the one before, and show succeeds
        // only once all hold.
        assertFalse(type.show())
        paid()
        AppState.isBackground = false
        assertFalse(type.show())
        AppState.isBackground = true
        RuntimeEnvironment.setQualifiers("+land")
        assertFalse(type.show())
        RuntimeEnvironment.setQualifiers("+port")
        val power = shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
        power.setIsInteractive(false)
        assertFalse(type.show())
        power.setIsInteractive(true)
        val keyguard = shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
        keyguard.setKeyguardLocked(true)
        assertFalse(type.show())
        keyguard.setKeyguardLocked(false)
        // The refused calls posted nothing.
        assertTrue(posted().isEmpty())
        assertTrue(type.show())
        assertEquals(1, posted().size)
    }

    @Test
    fun throttlesGlobal20sPerType1MinFeatureTip30Min() {
        paid()
        val now = System.currentTimeMillis()
        fun ago(key: String, millis: Long) = AppState.mmkv.encode(key, now - millis)
        val charge = NotificationType.PHONE_CHARGE
        ago("notification_last_call_time", 15_000)
        // The global timestamp 15 s ago is inside the 20 s window, but show(false) is not refused
        // by it.
        assertFalse(charge.show())
        assertTrue(charge.show(false))
        ago("notification_last_call_time", 25_000)
        ago("PHONE_CHARGE_last_call_time", 50_000)
        // With the global timestamp 25 s ago, the per-type one at 50 s still blocks; at 70 s it no
        // longer does.
        assertFalse(charge.show())
        ago("PHONE_CHARGE_last_call_time", 70_000)
        assertTrue(charge.show())
        ago("notification_last_call_time", 25_000)
        ago("FEATURE_TIP_last_call_time", 25 * 60_000L)
        // A feature tip needs 30 minutes since the last one: 25 minutes is refused, 35 is
        // accepted.
        assertFalse(NotificationType.FEATURE_TIP.show())
        ago("FEATURE_TIP_last_call_time", 35 * 60_000L)
        assertTrue(NotificationType.FEATURE_TIP.show())
        // MEDIA_CHANGED is refused right after the feature tip was shown.
        assertFalse(NotificationType.MEDIA_CHANGED.show())
    }

    @Test
    fun eachTypeBuildsItsNotification() {
        fun build(type: NotificationType, fill: Bundle.() -> Unit = {}) = type.buildNotification(Bundle().apply(fill))
        // 15% gives the low-battery icon and stat "20%"; 61% gives the high icon and "70%".
        val battery = build(NotificationType.BATTERY_CHANGED) { putInt("PARAMS_BATTERY_CURRENT", 15) }
        assertEquals(R.mipmap.ic_notification_battery_low, battery.iconResId)
        assertEquals("20%", battery.dailyStatValue)
        assertEquals("Battery is low: only 15% left. Save power now.", battery.content.toString())
        val used = build(NotificationType.BATTERY_CHANGED) { putInt("PARAMS_BATTERY_CURRENT", 61) }
        assertEquals(R.mipmap.ic_notification_battery_high to "70%", used.iconResId to used.dailyStatValue)
        // Three deleted items give the delete icon and stat "2", the same value a removed package
        // gets.
        val media = build(NotificationType.MEDIA_CHANGED) { putBoolean("PARAMS_MEDIA_STATUS", false); putInt("PARAMS_MEDIA_SIZE", 3) }
        assertEquals(R.mipmap.ic_notification_media_delete to "2", media.iconResId to media.dailyStatValue)
        assertEquals("3 photos and videos were deleted. Clean up the leftovers.", media.content.toString())
        val removed = build(NotificationType.PACKAGE_CHANGED) { putBoolean("PARAMS_PACKAGE_STATUS", false) }
        assertEquals("TO_CLEAN" to "2", removed.actionIntent to removed.dailyStatValue)
        // 60 MB added gives stat "50", the same step value the storage checker reports for 60 MB
        // of growth.
        val storage = build(NotificationType.STORAGE_CHANGED) { putLong("PARAMS_STORAGE_ADDED_SIZE", 60L shl 20) }
        assertEquals(R.layout.notify_big_small_icon to "50", storage.customLayout to storage.dailyStatValue)
        val charge = build(NotificationType.PHONE_CHARGE)
        assertEquals("FROM_NOTIFICATION_CHARGE" to "TO_BATTERY", charge.from to charge.actionIntent)
        NotificationFeature.current = NotificationFeature.BATTERY_SAVER
        val tip = build(NotificationType.FEATURE_TIP)
        assertEquals(R.layout.notify_middle to "3", tip.customLayout to tip.dailyStatValue)
        // Building a feature tip also advances the current feature, here from BATTERY_SAVER to
        // PHONE_BOOSTER.
        assertEquals(NotificationFeature.PHONE_BOOSTER, NotificationFeature.current)
        // buildNotification itself logs headsup_start_ with each type's number: battery 5, media
        // 4, package 2, storage 6, charge 3, feature tip 1.
        assertEquals(listOf("5", "5", "4", "2", "6", "3", "1").map { "headsup_start_$it" },
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.substringBefore(" ") }.filter { it.startsWith("headsup_start_") })
    }

    @Test
    fun featureCheckerTipsAfter12sThenEveryMinute() {
        paid()
        NotificationFeature.current = NotificationFeature.PHONE_BOOSTER
        val job = CoroutineScope(Dispatchers.Main).launch { FeatureChecker().start() }
        idle(11)
        assertTrue(posted().isEmpty())
        // The first tip appears at the twelfth second and not before.
        idle(1)
        assertEquals(1, posted().size)
        // Clearing the timestamps lets the once-a-minute tick post again despite the 30-minute
        // feature-tip throttle.
        unthrottle()
        idle(60)
        // The first digit after daily= is 2 for the PHONE_BOOSTER tip and 1 for the tip that
        // follows it.
        assertEquals(listOf("2", "1"), events("headsup_start_1").map { it.substringAfter("daily=").take(1) })
        job.cancel()
    }

    @Test
    fun mediaCheckerNotifiesWhenPhotoCountChanges() {
        paid()
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM")
        val camera = File(dcim, "Camera").apply { mkdirs() }
        File(dcim, "Other").mkdirs()
        File(dcim, "Other/x.jpg").writeText("x")
        File(camera, "a.jpg").writeText("x")
        val job = CoroutineScope(Dispatchers.Main).launch { MediaChecker().start() }
        idle(42)
        assertTrue(posted().isEmpty())
        // Only a.jpg in DCIM/Camera is counted; the jpg in DCIM/Other is not.
        assertEquals(1, AppState.mmkv.decodeInt("last_media_count", -1))

        listOf("b.png", "c.mp4", "notes.txt").forEach { File(camera, it).writeText("x") }
        idle(600)
        assertTrue(text(posted().single(), R.id.tv_content).startsWith("2 new photos"))
        // The png and mp4 are counted and notes.txt is not, so the count goes from 1 to 3 and two
        // new items are reported.
        assertEquals(3, AppState.mmkv.decodeInt("last_media_count", -1))

        File(camera, "a.jpg").delete()
        File(camera, "b.png").delete()
        idle(600)
        // While still throttled, the stored count stays at 3 even though two files are gone.
        assertEquals(3, AppState.mmkv.decodeInt("last_media_count", -1))
        unthrottle()
        idle(600)
        assertEquals(1, AppState.mmkv.decodeInt("last_media_count", -1))
        // The deletion event carries daily=2, the value eachTypeBuildsItsNotification sees for
        // deleted media.
        assertEquals(listOf("headsup_start_4 {daily=1}", "headsup_start_4 {daily=2}"), events("headsup_start_4"))
        job.cancel()
    }

    @Test
    fun storageCheckerNotifiesEach25MbStepOnce() {
        paid()
        StorageState.reportedSteps.clear()
        available(500)
        val job = CoroutineScope(Dispatchers.Main).launch { StorageChecker().start() }
        idle(72)
        assertTrue(posted().isEmpty())

        // Against the 500 MB in use at the start, growth is 60 MB (step 2, reported as 50), then
        // 70 MB (still step 2, nothing new), then 80 MB (step 3, reported as 75).
        available(440)
        idle(1200)
        assertTrue(text(posted().single(), R.id.tv_content).contains("60"))
        unthrottle()
        available(430)
        idle(1200)
        available(420)
        idle(1200)
        assertEquals(listOf("headsup_start_6 {daily=50}", "headsup_start_6 {daily=75}"), events("headsup_start_6"))
        assertEquals(setOf(2, 3), StorageState.reportedSteps.toSet())
        job.cancel()
    }

    @Test
    fun storageClickBeforeAnyCheckStoresTheStorageInUseSoOnlyLaterGrowthIsNotified() {
        paid()
        available(500)
        AppState.mmkv.encode("storage_last_used_size", 20L shl 20)
        open(LoadingActivity::class.java, launcher().putExtra("extra_from", "FROM_NOTIFICATION_STORAGE")).pause().stop()
        // Opening from the storage notification overwrote the stored 20 MB with the 500 MB now in
        // use.
        assertEquals(500L shl 20, AppState.mmkv.decodeLong("storage_last_used_size"))
        available(470)
        val job = CoroutineScope(Dispatchers.Main).launch { StorageChecker().start() }
        idle(72)
        // 470 MB available means 530 MB in use, 30 MB more than the stored 500.
        assertEquals("Used storage grew by 30.00 MB. Free up space now.", text(posted().single(), R.id.tv_content))
        job.cancel()
    }

    @Test
    fun installedAndRemovedAppsPostThePackageNotification() {
        paid()
        for ((action, status) in listOf(Intent.ACTION_PACKAGE_ADDED to "1", Intent.ACTION_PACKAGE_REMOVED to "2")) {
            // Per-type throttling would otherwise refuse the second package notification.
            unthrottle()
            app.sendBroadcast(Intent(action, Uri.parse("package:com.example.game")))
            shadowOf(Looper.getMainLooper()).idle()
            // single() on the second pass shows that the removed-app notification replaced the
            // installed one rather than joining it.
            val n = posted().single()
            assertEquals("Apps were installed or removed. Clean up the files they left behind.", text(n, R.id.tv_content))
            assertEquals(status, shadowOf(n.contentIntent).savedIntent.getStringExtra("extra_analytics_params"))
        }
        assertEquals(listOf("headsup_start_2 {daily=1}", "headsup_start_2 {daily=2}"), events("headsup_start_2"))
    }

    @Test
    fun lowBatteryPostsTheBatteryNotificationWhoseClickOpensBatterySaver() {
        paid()
        AppState.mmkv.encode("guide_page_showed", true)
        // Level 15 of scale 100 is 15%, below the level at which the low-battery notification is
        // posted.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15).putExtra("scale", 100))
        shadowOf(Looper.getMainLooper()).idle()
        val n = posted().single()
        assertEquals("Battery is low: only 15% left. Save power now.", text(n, R.id.tv_content))
        val click = shadowOf(n.contentIntent).savedIntent
        assertEquals(LoadingActivity::class.java.name, click.component?.className)
        open(LoadingActivity::class.java, click)
        // daily=5 is the battery notification's number, the same one its headsup_start_5 event
        // carries.
        assertTrue(events("headsup_click").contains("headsup_click {daily=5}"))
        expectScreen(BatterySaverActivity::class.java)
    }
}
