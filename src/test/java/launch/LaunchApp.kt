/*
 * The loop in launch keeps one ActivityController current. Each second it advances the looper
 * clock, prints the analytics lines it has not printed yet, and, if the app started an activity,
 * pauses and stops the current one before building the next. It destroys the old activity only
 * when that activity is finishing, so a screen the app left open stays stopped.
 */
package launch

import android.app.Activity
import android.content.Intent
import app.network.HttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import testing.Host
import testing.PlayReferrerService
import java.util.concurrent.TimeUnit

/**
 * The launch example, not a test: plays the host's part for the app under Robolectric. The host
 * application (testing.TestApp) starts the backend stand-in and points the app's HTTP at it; this
 * adds the Play Store's referrer service (an organic install), starts the launcher activity and
 * then every activity the app asks for, printing the screens and the analytics events as they come.
 * Each second of the app's clock takes about 0.6 s of real time, so the app's background jobs
 * (referrer retries every 10 s) get their turn.
 * Run: mvn test -Dtest=LaunchApp   (-Dlaunch.seconds=N runs the clock for N seconds, default 20)
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        println("backend stand-in at ${System.getProperty(HttpClient.BACKEND_PROPERTY)}")
        // Installed before the launcher starts, so the app's first referrer query finds the
        // service.
        PlayReferrerService("utm_source=google-play&utm_medium=organic").install(app)
        var current: ActivityController<out Activity> =
            start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // ShadowLog keeps every entry, so this count marks where the next batch of new lines
        // begins.
        var printedEvents = 0
        // Integer.getInteger reads the system property and falls back to 20.
        repeat(Integer.getInteger("launch.seconds", 20)) {
            // Moves the main looper's clock one second forward, running every task that falls due.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            Thread.sleep(600)
            val events = ShadowLog.getLogsForTag("FirebaseAnalytics")
            events.drop(printedEvents).forEach { println("event: ${it.msg}") }
            printedEvents = events.size
            // nextStartedActivity removes the intent it returns, so if two activities start within
            // one second the second is handled on the next pass.
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                current.pause().stop()
                // Only an activity that called finish is destroyed; the others stay stopped.
                if (current.get().isFinishing) current.destroy()
                current = start(next)
            }
        }
        println("backend received ${Host.backend.received().size} requests")
    }

    private fun start(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        println("screen: ${screen.simpleName}")
        return Robolectric.buildActivity(screen, intent).setup()
    }
}
