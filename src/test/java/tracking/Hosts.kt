/*
 * Shared helpers for the tracking tests. FlakyServer is a loopback HTTP server whose answers a
 * test scripts, and serve points the app's backend property at it for one block, then back at
 * Host's server. await and runJob drive the app's coroutines by idling the main looper while they
 * poll. stopStartJobs clears what App.onCreate started so a test can run one job alone, and events
 * and trackingBodies read results back from the analytics log tag and from Host's backend.
 */
package tracking

import android.os.Looper
import app.ads.AppScope
import app.network.HttpClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.BackendServer
import testing.Host
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** A backend that answers 500 to its first [failures] requests, then 200 with [body] (default: the IP lookup's answer). */
class FlakyServer(private var failures: Int, private val body: String? = null) {
    val received = CopyOnWriteArrayList<String>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.readAllBytes()
            received += "${exchange.requestMethod} ${exchange.requestURI.path}"
            val answer = (body ?: "{\"ip\": \"${exchange.remoteAddress.address.hostAddress}\"}").toByteArray()
            // Post-decrement: with failures = 1 the first request reads 1 and gets 500, and the
            // second reads 0 and gets 200; Int.MAX_VALUE fails every request a test makes.
            if (failures-- > 0) {
                // A length of -1 tells HttpExchange there is no response body.
                exchange.sendResponseHeaders(500, -1)
            } else {
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.write(answer)
            }
            exchange.close()
        }
        start()
    }

    /** Points the app's HTTP setting at this server while [block] runs. */
    fun <T> serve(block: () -> T): T {
        System.setProperty(HttpClient.BACKEND_PROPERTY, "http://localhost:${http.address.port}")
        try {
            return block()
        } finally {
            // Runs even when block throws: the property goes back to Host's server, not to its
            // earlier value, and this server is stopped.
            System.setProperty(HttpClient.BACKEND_PROPERTY, "http://localhost:${Host.port}")
            http.stop(0)
        }
    }
}

/** Waits for [done], letting the main looper deliver what the app's background work posts to it. */
fun await(seconds: Int, what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Runs [job] on the app's scope, as App.onCreate does, and waits for it to end. */
fun runJob(seconds: Int, job: suspend CoroutineScope.() -> Unit) {
    val running = AppScope.scope.launch(block = job)
    // isCompleted is also true after a failure or a cancel, so callers must check the job's
    // effects.
    await(seconds, "the job") { running.isCompleted }
}

/** Stops the jobs App.onCreate started and forgets their events, for tests that drive a job themselves. */
fun stopStartJobs() {
    Host.stopBackgroundWork()
    ShadowLog.clear()
}

/** The analytics events logged under [name], as "name {k=v, ...}". */
fun events(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("$name {") }

/** The tracking bodies the backend stand-in received after the first [since] requests. */
fun trackingBodies(since: Int): List<JsonObject> = Host.backend.received().drop(since)
    .filter { it.path == BackendServer.TRACKING_PATH && it.body.startsWith("{") }
    .map { JsonParser.parseString(it.body).asJsonObject }
