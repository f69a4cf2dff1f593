/*
 * Posts a ready-made body to the TBA endpoint with a timestamp-and-OS-version map and a device-id
 * header, making at most two attempts 7 seconds apart. On success it logs an event and removes the
 * key from the store and from its stored set of failed keys. On failure it logs the last error and
 * leaves the store untouched.
 */
package app.analytics

import android.os.Build
import app.ads.DeviceIds
import analytics.Analytics
import app.network.HttpClient
import kotlinx.coroutines.delay
import java.util.concurrent.TimeoutException

/**
 * 上传 TBA 请求（带失败 Key 缓存）
 */
class TbaRequestAll {

    suspend fun requestAllInternal(requestBody: String, key: String) {
        var errorMsg = ""
        var isSuccess = false
        var maxRetries = 2
        Analytics.instance.logEvent("tes_start", null)

        while (!isSuccess && maxRetries > 0) {
            maxRetries--
            val response = try {
                HttpClient.instance.post(
                    Tba.tbaLogger,
                    "https://tba.example/lesion/schultz/balloon",
                    mapOf("fettle" to System.currentTimeMillis().toString(), "tedious" to Build.VERSION.RELEASE),
                    requestBody
                ) { addHeader("pulsate", DeviceIds.getMd5DeviceId()) }
            } catch (e: Exception) {
                // A timeout is recorded as "1"; any other exception records its message text,
                // which reads "null" when the message is missing.
                errorMsg = if (e is TimeoutException) "1" else e.message.toString()
                e.printStackTrace()
                null
            }

            if (response != null && response.code == 200) {
                isSuccess = true
            } else {
                // A non-200 response replaces the error with its status code; when there is no
                // response, the exception text set above is kept.
                errorMsg = response?.code?.toString() ?: errorMsg
                delay(7000)
            }
        }

        if (!isSuccess) {
            Analytics.instance.logEvent("tes_false") {
                putString("daily", errorMsg)
            }
        } else {
            Analytics.instance.logEvent("tes_true", null)
            // 成功从失败 key 列表中移除
            FailedKeyStore.store.apply {
                removeValueForKey(key)
                // If no set is stored, failedKeys is null, so the remove is skipped.
                val failedKeys = decodeStringSet("tab_failed_keys", null)
                failedKeys?.remove(key)
                encode("tab_failed_keys", failedKeys)
            }
        }
    }
}
