/*
 * Builds the lookup request with its logger stored as a request tag, and execute reads that tag
 * back to log the call around HttpClient.execute. A request without the tag runs with no logging.
 */
package app.network

import log.Logger
import okhttp3.Request
import okhttp3.Response

/** The public IP lookup: a GET that answers {"ip": "<the caller's address>"}. */
object IpHttp {
    private const val IP_LOOKUP_URL = "https://api.ipify.org/?format=json"

    /** Builds the lookup GET; [tag], [priority] and [mask] make its logger as in HttpClient.createLogger. */
    fun buildRequest(tag: String, priority: Int, mask: Int): Request =
        Request.Builder()
            .url(HttpClient.resolve(IP_LOOKUP_URL))
            .tag(Logger::class.java, HttpClient.createLogger(tag, priority, mask))
            .get()
            .build()

    fun execute(request: Request): Response {
        val logger = request.tag(Logger::class.java)
        logger?.log("GET ${request.url}")
        val response = HttpClient.execute(request)
        logger?.log("GET ${request.url} -> ${response.code}")
        return response
    }
}
