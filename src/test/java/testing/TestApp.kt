package testing

import app.App
import app.ads.AppScope
import app.network.HttpClient
import kotlinx.coroutines.cancelChildren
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
        System.setProperty(HttpClient.BACKEND_PROPERTY, "http://localhost:${Host.port}")
        super.onCreate()
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    /** A process ends between runs on a device; here the app's background work and flags end with the test. */
    override fun afterTest(method: Method) {
        AppScope.scope.coroutineContext.cancelChildren()
        AppState.isBackground = true
        AppState.isColdStart = true
    }
}

/** The backend stand-in, one per test JVM. */
object Host {
    val backend = BackendServer()
    val port: Int by lazy { backend.start(0) }
}
