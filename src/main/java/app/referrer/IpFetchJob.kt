package app.referrer

import app.network.IpHttp
import state.AppState
import analytics.Analytics
import kotlinx.coroutines.delay
import okhttp3.internal.readBomAsCharset
import org.json.JSONObject

class IpFetchJob {

    /**
     * Exceptions and non-200 responses are retried every 10 seconds with no attempt limit. The
     * method returns only after a 200 response has left a non-empty "app_device_ip".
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
            // A 200 response skips the delay. If no IP was stored, the next request is sent at
            // once.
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
                    // optString gives an empty string when "ip" is absent, and that empty value is
                    // still written. Malformed JSON throws out of run().
                    val deviceIp = JSONObject(responseText).optString("ip")
                    if (!deviceIp.isNullOrEmpty()) {
                        Analytics.logEvent("first_open_internet")
                    }
                    AppState.mmkv.encode("app_device_ip", deviceIp)
                }
                requested = true
                continue
            }
            delay(10_000)
        }
    }
}
