/*
 * Shared helpers for the ad tests: running the main looper until a condition holds, draining and
 * filling the AdType caches, starting the launcher screen, and reading back analytics events and
 * tracking records. Every wait goes through pumpUntil, so a condition that never becomes true
 * fails the test after five seconds instead of hanging it.
 */
package adtests

import ad.AdType
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ads.AppScope
import com.android.dailylocal.ui.activity.LoadingActivity
import kotlinx.coroutines.job
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.BackendServer
import testing.Host

/** Runs the main looper (where the ads SDK answers) until [done], for at most 5 s of real time. */
fun pumpUntil(done: () -> Boolean) {
    // System.nanoTime is monotonic, so wall-clock changes cannot stretch or cut the deadline.
    val end = System.nanoTime() + 5_000_000_000L
    while (!done() && System.nanoTime() < end) {
        // idle runs everything already posted; the short sleep lets background threads post more
        // before the next pass.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // done is checked once more, so a condition that came true during the last pass still passes
    // and a timeout becomes an assertion failure.
    assertTrue(done())
}

/** AdType caches outlive a test: take every cached ad, end the refills that taking starts, forget their events. */
fun emptyAdCaches() {
    // The coroutines currently launched in AppScope.
    fun running() = AppScope.scope.coroutineContext.job.children.toSet()
    // Snapshotting first means only jobs started during the drain are cancelled, not those that
    // were already running.
    val before = running()
    pumpUntil {
        AdType.values().forEach { while (it.hasCachedAd()) it.takeCachedAd() }
        (running() - before).onEach { it.cancel() }.isEmpty()
    }
    // Drops the events the drained refills logged, so tests see only their own.
    ShadowLog.clear()
}

/** Loads [types] until every group of each is full (loadAd then has nothing to do). */
fun loadFull(vararg types: AdType) {
    types.forEach { it.loadAd() }
    // Each pass calls loadAd again, which also covers groups that emptied meanwhile; the wait ends
    // when every type returns null.
    pumpUntil { types.all { it.loadAd() == null } }
}

/** The launcher screen, as the app starts it. */
fun startApp(): AppCompatActivity {
    val app = RuntimeEnvironment.getApplication()
    // The activity comes from the manifest's launcher entry; !! fails if the package declares
    // none.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // setup drives the activity through create, start and resume.
    return Robolectric.buildActivity(LoadingActivity::class.java, launch).setup().get()
}

/** Analytics events named [name], each as its parameter text "{k=v, ...}". */
fun events(name: String): List<String> =
    ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("$name ") }.map { it.removePrefix("$name ") }

/** Waits for the impression record with [valueMicros] at the tracking backend and returns its body. */
fun trackingRecord(valueMicros: Long): String {
    fun find() = Host.backend.received().firstOrNull {
        // The comma after the micros keeps 31000 from matching a record whose value is 310000.
        it.path == BackendServer.TRACKING_PATH && it.body.contains("\"classify\"") && it.body.contains("\"dobbin\":$valueMicros,")
    }?.body
    pumpUntil { find() != null }
    // find runs again because pumpUntil returns no value.
    return find()!!
}
