/*
 * Builds a nested JSON record of device, locale and install details, encodes it, and posts it to
 * the install endpoint in up to three attempts. The random request id serves two purposes: it
 * appears in the URL query and it supplies the key for the byte-wise XOR applied to the body.
 * Analytics events mark the start and the final outcome, and a failure carries the last status
 * code or error text.
 */
package app.analytics

import android.os.Build
import android.util.Base64
import android.webkit.WebSettings
import app.ads.DeviceIds
import util.AppContextHolder
import analytics.Analytics
import app.network.HttpClient
import com.google.gson.JsonObject
import kotlinx.coroutines.delay
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeoutException

class AppInstallUpload {

    suspend fun uploadAppInstall(installTime: Long, firstOpenKey: String) {
        var success = false
        var errorMessage = ""

        // A new id is made on each call, so each upload gets its own URL value and its own XOR
        // key.
        val requestId = UUID.randomUUID().toString()
        val url = "https://install.example/xmflosct/dzyieavrkh/?vxg=${installTime}&ghb=${requestId}&mbf=19y20n74uwkm6fbh5dvz8rcxpalejs&uok=09epg7wij6lh384qz5a2nk1xfbumyr"
        val json = JsonObject().apply {
            add("abh", JsonObject().apply {
                add("mgf", JsonObject().apply {
                    addProperty("anq", TbaParams.getAdvertisingId())
                    addProperty("yju", DeviceIds.getAndroidId())
                    addProperty("cfs", firstOpenKey)
                    addProperty("mzp", Build.VERSION.RELEASE)
                    addProperty("nfa", "1.1.3")
                    addProperty("mer", WebSettings.getDefaultUserAgent(AppContextHolder.application))
                    val l = Locale.getDefault()
                    // Yields for example en_US; if the locale has no country, the result ends in a
                    // bare underscore, as in en_.
                    addProperty("szl", "${l.language}_${l.country}")
                    addProperty("grb", installTime)
                    addProperty("igv", DeviceIds.getDeviceIp())
                    addProperty("tvk", Build.MODEL)
                    addProperty("vza", Build.MANUFACTURER)
                    addProperty("vsq", AppContextHolder.channel)
                    addProperty("vld", AppContextHolder.channel)
                    addProperty("iyk", DeviceIds.getMd5DeviceId())

                })
            })
        }.toString()

        // XOR the body with the reversed first 7 characters of the request id, then Base64 it
        val randomChars = requestId.take(7)
        val bodyBytes = json.toByteArray(Charsets.UTF_8)
        // Byte i is XORed with reversed key character i % 7, so byte 0 uses the seventh character
        // of the id, byte 6 uses the first, and byte 7 wraps back to the seventh.
        val obfuscatedBytes = ByteArray(bodyBytes.size) { i ->
            (bodyBytes[i].toInt() xor randomChars.reversed()[i % randomChars.length].code).toByte()
        }
        // NO_WRAP leaves out line breaks, so the whole encoded body goes out as a single line.
        val base64 = String(Base64.encode(obfuscatedBytes, Base64.NO_WRAP))

        Analytics.instance.logEvent("install_start", null)

        var retry = 3
        // Each failed attempt waits 10 seconds before the loop checks again, and this includes the
        // third failure just before the loop gives up.
        while (!success && retry > 0) {
            retry--
            try {
                val statusCode = HttpClient.instance.post(
                    AppLogger.logger,
                    url,
                    emptyMap(),
                    base64,
                    null,
                ).code
                // Only 200 counts as success; any other status is kept as its decimal text, for
                // example "500".
                success = statusCode == 200
                errorMessage = statusCode.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                // A timeout is recorded as "1"; any other exception records its message, or an
                // empty string if it has none.
                errorMessage = if (e is TimeoutException) "1" else e.message ?: ""
            }
            if ( !success) {
                delay(10000)
            }
        }

        if (success) {
            Analytics.instance.logEvent("install_true",null)
        } else {
            // Only the error from the last attempt is reported.
            Analytics.instance.logEvent("install_false",  { putString("daily", errorMessage) })
        }

    }
}
