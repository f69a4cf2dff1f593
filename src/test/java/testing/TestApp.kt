/*
 * Gives every Robolectric test an app whose start talks to a local backend, and resets the app's
 * shared state after each test. onCreate adds an external storage directory and sets the backend
 * property before App.onCreate runs, so the jobs the app starts already use Host's server. Host
 * holds that server once per JVM and, after each test, cancels what is still running on AppScope
 * and sets the AppState flags back.
 */
package testing

import app.App
import app.ads.AppScope
import app.network.HttpClient
import android.os.Looper
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.shadows.ShadowEnvironment
import server.BackendServer
import state.AppState
import java.lang.reflect.Method

/**
 * The host's part under Robolectric (robolectric.properties names it as the application): a device
 * with an external storage volume, and the backend stand-in on this machine that the app's HTTP
 * setting points at. Everything else is the app's own start, App.onCreate.
 */
class TestApp : App(), TestLifecycleApplication {
    override fun onCreate() {
        ShadowEnvironment.addExternalDir("external")
        // The first read of Host.port starts the server, and this must come before super.onCreate
        // so the jobs it starts see the property.
        System.setProperty(HttpClient.BACKEND_PROPERTY, "http://localhost:${Host.port}")
        super.onCreate()
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    /** A process ends between runs on a device; here the app's background work and flags end with the test. */
    override fun afterTest(method: Method) {
        Host.stopBackgroundWork()
        AppState.isBackground = true
        AppState.isColdStart = true
    }
}

/** The backend stand-in, one per test JVM, and the end of the app's background work. */
object Host {
    val backend = BackendServer()
    val port: Int by lazy { backend.start(0) }
    /**
     * Holds jobs that outlived the 5 s limit once, so later calls skip them instead of each
     * waiting another 5 s.
     */
    private val abandoned = mutableSetOf<Job>()

    /**
     * Cancels the app's background jobs (and those they start meanwhile) and waits for them to end.
     * Work cancelled while it waits for the main thread ends only when the looper runs; a job that
     * still does not end within 5 s (its main-thread turn was lost with an earlier test's looper)
     * is left behind and not waited for again.
     */
    fun stopBackgroundWork() {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            val running = AppScope.scope.coroutineContext.job.children.filter { !it.isCompleted && it !in abandoned }.toList()
            if (running.isEmpty()) return
            if (System.currentTimeMillis() > end) {
                abandoned += running
                return
            }
            running.forEach { it.cancel() }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
