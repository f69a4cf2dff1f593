/*
 * Sends an event by filling one Bundle through the caller's block, then passing it to the
 * analytics SDK, the backend request, or both, as the flags say.
 */
package analytics

import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.analytics.LogEventLambda
import app.analytics.Tba
import com.google.gson.JsonObject

/**
 * Logs app events. Each event goes to the analytics SDK and, when asked, to the tracking backend
 * as well; the short form never posts to the backend (Tba logs its own tes_* events through it).
 */
object Analytics {
    /**
     * Gives Java callers the object itself.
     */
    val instance: Analytics
        get() = this

    fun logEvent(name: String, block: (Bundle.() -> Any?)? = null) = logEvent(name, true, false, block)

    fun logEvent(name: String, toAnalytics: Boolean, toBackend: Boolean, block: (Bundle.() -> Any?)?) {
        // The block runs once, before either send, so both destinations receive the same
        // parameters; a null block sends an empty bundle.
        val params = Bundle()
        block?.invoke(params)
        if (toAnalytics) {
            AnalyticsHolder.analytics.logEvent(name, params)
        }
        if (toBackend) {
            @Suppress("UNCHECKED_CAST")
            Tba.request(LogEventLambda(name, params, null) as suspend (JsonObject) -> Unit)
        }
    }

    /**
     * The Java form of the call with default arguments: bit 8 of [mask] leaves the block out, and
     * the two destination flags always take their defaults.
     */
    @JvmStatic
    fun `logEvent$default`(analytics: Analytics, name: String, block: (Bundle.() -> Any?)?, mask: Int) =
        analytics.logEvent(name, if (mask and 8 != 0) null else block)
}
