package app.referrer

import app.network.IpHttp
import state.AppState
import analytics.Analytics
import kotlinx.coroutines.delay
import okhttp3.internal.readBomAsCharset
import org.json.JSONObject

class IpFetchJob {

    /**
     * Exceptions, non-200 responses and answers without an IP are retried every 10 seconds with no
     * attempt limit. The method returns only after a 200 response, once "app_device_ip" is non-empty.
     */
    suspend fun run() {
        val request = IpHttp.buildRequest("DailyIpInfo", 0, 6)
        var requested = false
        while (true) {
            // After a successful request, stop once an IP has been stored
            if (requested && !AppState.mmkv.decodeString("app_device_ip").isNullOrEmpty()) {
                return
            }
            val response = try {
                IpHttp.execute(request)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A 200 response skips the delay when an IP is stored; without one, the next request
            // waits like a failed one.
            if (response != null && response.code == 200) {
                val responseText = response.body?.let { body ->
                    body.source().use { source ->
                        source.readString(
                            source.readBomAsCharset(
                                body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                            )
                        )
                    }
                }
                if (!responseText.isNullOrEmpty()) {
                    // An answer without "ip", or one that isn't JSON, stores nothing, so a stored IP
                    // stays.
                    val deviceIp = runCatching { JSONObject(responseText).optString("ip") }.getOrNull()
                    if (!deviceIp.isNullOrEmpty()) {
                        Analytics.logEvent("first_open_internet")
                        AppState.mmkv.encode("app_device_ip", deviceIp)
                    }
                }
                requested = true
                if (!AppState.mmkv.decodeString("app_device_ip").isNullOrEmpty()) continue
            }
            delay(10_000)
        }
    }
}
