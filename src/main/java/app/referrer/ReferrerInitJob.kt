/*
 * Sorts the Play install referrer into a source group, stores the result in MMKV and logs
 * analytics events at each stage. run stops early if an earlier run stored a true
 * "app_referrer_is_true". Otherwise it tries fetchReferrer up to three times, sends any referrer
 * found to Tba, and checks the referrer string for a fixed list of substrings in order. The first
 * matching branch writes "app_referrer_is_true" and "app_referrer_result", and logs "install_r_3"
 * or "install_r_4" with one of the private singleton Bundle fillers. run then logs "install_r_5"
 * or "install_r_6".
 */
package app.referrer

import android.os.Bundle
import app.analytics.Tba
import util.AppContextHolder
import com.android.installreferrer.api.InstallReferrerClient
import state.AppState
import analytics.Analytics
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.ceil

class ReferrerInitJob {

    suspend fun run() {
        // Only a stored true skips the lookup. Organic and other results store false, so those
        // installs repeat the whole lookup and its events on every call.
        if (AppState.mmkv.decodeBool("app_referrer_is_true")) {
            Analytics.logEvent("install_r_5")
            return
        }
        val startTime = System.currentTimeMillis()
        Analytics.logEvent("install_r_1")
        var details: ReferrerDetails? = null
        var retryTimes = 3
        // Up to three attempts, waiting 10 seconds after each failed one
        while (details == null && retryTimes > 0) {
            retryTimes -= 1
            details = fetchReferrer()
            if (details == null) {
                // The wait also follows the third failure, so a referrer that never arrives costs
                // about 30 seconds before it is classed as "other".
                delay(10_000)
            }
        }
        if (details != null) {
            // Elapsed time counts from before the first attempt, waits included. For example,
            // success on the second try after a 10 s wait plus 0.4 s gives 10400 ms, reported as
            // "11".
            Analytics.logEvent("install_r_2", ElapsedTimeParams(startTime))
        }
        "end get referrer, result: ${details?.installReferrer}"
        if (details != null) {
            Tba.sendDailyReferrer(details)
        }
        // A missing result or a null referrer becomes "", which matches no branch and falls
        // through to "other".
        val source = details?.installReferrer.orUnknownSource()
        // The first match wins, so order matters. A referrer containing both "gclid" and "organic"
        // counts as google. "not%20set" and "not set" are separate checks because neither string
        // contains the other, and each logs its own "daily" code.
        val eventName = when {
            source.contains("fb4a", ignoreCase = true) -> {
                AppState.mmkv.encode("app_referrer_is_true", true)
                AppState.mmkv.encode("app_referrer_result", "facebook")
                Analytics.logEvent("install_r_3", FacebookSourceParams.instance)
                "install_r_5"
            }

            source.contains("gclid", ignoreCase = true) -> {
                AppState.mmkv.encode("app_referrer_is_true", true)
                AppState.mmkv.encode("app_referrer_result", "google")
                Analytics.logEvent("install_r_3", GclidSourceParams.instance)
                "install_r_5"
            }

            source.contains("not%20set", ignoreCase = true) -> {
                AppState.mmkv.encode("app_referrer_is_true", true)
                AppState.mmkv.encode("app_referrer_result", "google")
                Analytics.logEvent("install_r_3", NotSetSourceParams.instance)
                "install_r_5"
            }

            source.contains("not set", ignoreCase = true) -> {
                AppState.mmkv.encode("app_referrer_is_true", true)
                AppState.mmkv.encode("app_referrer_result", "google")
                Analytics.logEvent("install_r_3", NotSetGoogleParams.instance)
                "install_r_5"
            }

            source.contains("youtubeads", ignoreCase = true) -> {
                AppState.mmkv.encode("app_referrer_is_true", true)
                AppState.mmkv.encode("app_referrer_result", "google")
                Analytics.logEvent("install_r_3", YoutubeAdsSourceParams.instance)
                "install_r_5"
            }

            // Organic and other store false, leaving run's early return unarmed for the next call.
            source.contains("organic", ignoreCase = true) -> {
                AppState.mmkv.encode("app_referrer_is_true", false)
                AppState.mmkv.encode("app_referrer_result", "organic")
                Analytics.logEvent("install_r_4", OrganicSourceParams.instance)
                "install_r_6"
            }

            else -> {
                AppState.mmkv.encode("app_referrer_is_true", false)
                AppState.mmkv.encode("app_referrer_result", "other")
                Analytics.logEvent("install_r_4", OtherSourceParams.instance)
                "install_r_6"
            }
        }
        Analytics.logEvent(eventName)
    }

    private fun String?.orUnknownSource(): String {
        return this ?: ""
    }

    /**
     * Suspends until continuationWrapper is invoked. If startConnection throws right away, null is
     * passed instead, which run counts as a failed attempt.
     */
    private suspend fun fetchReferrer(): ReferrerDetails? {
        return suspendCancellableCoroutine { continuation ->
            val context = AppContextHolder.get()
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            val continuationWrapper = InstallReferrerResultContinuation(referrerClient, continuation)
            try {
                referrerClient.startConnection(
                    InstallReferrerCallbackListener(
                        continuationWrapper,
                        referrerClient,
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                continuationWrapper(null)
            }
        }
    }

    /**
     * The elapsed time is read when the Bundle is filled, not when the object is built. A Long
     * divided by a Float gives seconds as a Float, which ceil rounds up.
     */
    private class ElapsedTimeParams(
        private val startMillis: Long,
    ) : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) {
            val elapsedMillis = System.currentTimeMillis() - startMillis
            bundle.putString(
                "daily",
                ceil(elapsedMillis / 1000.0f).toInt().toString()
            )
        }
    }

    /**
     * Each of these fillers keeps no state, has a private constructor and a single shared
     * instance, and writes a fixed code under "daily".
     */
    private class FacebookSourceParams private constructor() : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) = bundle.putString("daily", "1")

        companion object {
            val instance = FacebookSourceParams()
        }
    }

    private class NotSetGoogleParams private constructor() : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) = bundle.putString("daily", "4")

        companion object {
            val instance = NotSetGoogleParams()
        }
    }

    private class YoutubeAdsSourceParams private constructor() : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) = bundle.putString("daily", "5")

        companion object {
            val instance = YoutubeAdsSourceParams()
        }
    }

    private class GclidSourceParams private constructor() : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) = bundle.putString("daily", "2")

        companion object {
            val instance = GclidSourceParams()
        }
    }

    private class NotSetSourceParams private constructor() : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) = bundle.putString("daily", "3")

        companion object {
            val instance = NotSetSourceParams()
        }
    }

    /**
     * This uses the same "1" as FacebookSourceParams, but it is logged with "install_r_4" instead
     * of "install_r_3", so only the event name tells them apart.
     */
    private class OrganicSourceParams private constructor() : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) = bundle.putString("daily", "1")

        companion object {
            val instance = OrganicSourceParams()
        }
    }

    private class OtherSourceParams private constructor() : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) = bundle.putString("daily", "2")

        companion object {
            val instance = OtherSourceParams()
        }
    }
}
