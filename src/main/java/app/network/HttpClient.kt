/*
 * Sends every request through one shared OkHttpClient: post and IpHttp build requests on URLs
 * passed through resolve, and execute runs them. execute buffers each body in memory and rewraps
 * it, so responses stay readable after the call is closed. It also turns OkHttp's interrupted-I/O
 * timeouts into TimeoutException, while other IOExceptions pass through unchanged. Loggers are
 * made here for callers compiled against the default-argument form.
 */
package app.network

import android.util.Log
import log.Logger
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.InterruptedIOException
import java.util.concurrent.TimeoutException

/**
 * The app's HTTP calls (OkHttp). Calls block, so callers run them off the main thread. A timeout
 * reaches the caller as a java.util.concurrent.TimeoutException.
 */
object HttpClient {
    /**
     * System property that, when set (for example http://localhost:8080), replaces the scheme, host
     * and port of every request URL; path and query are kept. Unset: the hosts the code names.
     */
    const val BACKEND_PROPERTY = "app.backend"

    val instance: HttpClient
        get() = this

    /**
     * A single client, so all calls share its connection pool and threads.
     */
    private val client = OkHttpClient()

    /**
     * A logger for [tag]. The two numbers are the default-argument form the callers were compiled
     * with: [priority] is an android.util.Log priority, and bit 2 of [mask] leaves it at its
     * default, DEBUG.
     */
    @JvmStatic
    fun createLogger(tag: String, priority: Int, mask: Int): Logger =
        Logger(tag, if (mask and 2 != 0) Log.DEBUG else priority)

    /** POSTs [body] to [url] with [query] added to the URL's own query; [headers] adds headers. */
    fun post(
        logger: Logger,
        url: String,
        query: Map<String, String>,
        body: String,
        headers: (Request.Builder.() -> Unit)? = null,
    ): Response {
        // Parameters are appended after any query already in the URL, and OkHttp percent-encodes
        // them.
        val target = resolve(url).newBuilder().apply {
            query.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        // The body has no media type, so no Content-Type header is sent unless the headers block
        // adds one.
        val builder = Request.Builder().url(target).post(body.toRequestBody())
        headers?.invoke(builder)
        logger.log("POST $target")
        val response = execute(builder.build())
        logger.log("POST $target -> ${response.code}")
        return response
    }

    /** [url] with the scheme, host and port of [BACKEND_PROPERTY] when it is set. */
    fun resolve(url: String): HttpUrl {
        val httpUrl = url.toHttpUrl()
        val backend = System.getProperty(BACKEND_PROPERTY)
        // An empty value counts as unset.
        if (backend.isNullOrEmpty()) {
            return httpUrl
        }
        val base = backend.toHttpUrl()
        // A base without a port takes its scheme's default port, 80 for http or 443 for https.
        return httpUrl.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
    }

    /**
     * Runs [request]. The body is read into memory and the connection released, so callers that
     * only look at the status code leak nothing.
     */
    fun execute(request: Request): Response {
        try {
            client.newCall(request).execute().use { response ->
                val bytes = response.body?.bytes() ?: ByteArray(0)
                return response.newBuilder()
                    .body(bytes.toResponseBody(response.body?.contentType()))
                    .build()
            }
        } catch (e: InterruptedIOException) {
            // OkHttp reports connect, read and call timeouts as (Socket)InterruptedIOException.
            throw TimeoutException(e.message ?: "timeout").apply { initCause(e) }
        }
    }
}
