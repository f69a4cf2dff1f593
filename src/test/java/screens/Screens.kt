/*
 * Shared helpers for the screen tests: they open activities, read logged analytics events, advance
 * the main looper alongside real time, and reset singleton state between tests. Robolectric's main
 * looper only moves when told to, while the app's background work runs on real threads, so the
 * waits here advance both.
 */
package screens

import ad.AdType
import android.app.Activity
import android.app.Application
import android.content.Intent
import app.junk.JunkCleaner
import feature.BoostFeature
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import permission.PermissionUtils
import java.util.concurrent.TimeUnit

val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * Each message is an event name followed by its parameters in braces, such as "feature_sum
 * {daily=4}", and the tests compare these whole strings.
 */
fun events(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

/** Runs the main clock [ms] in 100 ms steps; the app's IO threads and timers get real time in between. */
fun idle(ms: Long) {
    for (step in 0 until ms / 100) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // A value that is not a multiple of 100 is rounded down: idle(150) runs one step.
        Thread.sleep(20)
    }
}

/** Runs both clocks until [done] holds, for at most about 10 s of real time. */
fun waitFor(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
    // Checks once more, so a condition met right at the deadline still counts.
    return done()
}

/** The next screen the app starts (waiting for it), checked to be [screen]; returns its intent. */
fun expectScreen(screen: Class<out Activity>): Intent {
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so each start is seen only once; also
    // keeps it for the checks below.
    waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
    // If nothing started within the wait, next is null and this assertion fails before the !! is
    // reached.
    assertEquals(screen.name, next?.component?.className)
    return next!!
}

fun <T : Activity> open(screen: Class<T>, intent: Intent = Intent()): ActivityController<T> =
    Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup()

fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

/** An ad of [type] in the cache, as the loading screen's preload leaves it. */
fun preload(type: AdType) {
    type.loadAd()
    waitFor { type.hasCachedAd() }
}

/** Clears what one process would not carry over: features used, exit dialog, permission request, scan result. */
fun freshSession(scanBytes: Long = 8L shl 30) {
    BoostFeature.values().forEach { it.hidden = false }
    BoostFeature.exitDialogShown = false
    PermissionUtils.requestInFlight = false
    JunkCleaner.pendingJob = null
    // Waits out a running scan so that it cannot refill the lists cleared next.
    waitFor { JunkCleaner.scanJob?.isActive != true }
    JunkCleaner.junkTypes.forEach { it.files.clear(); it.size = 0; it.selected = true }
    // All scanned bytes go to type 1; the default 8L shl 30 is 8 GiB.
    JunkCleaner.setTypeSize(1, scanBytes)
    JunkCleaner.lastScanBytes = scanBytes
}
