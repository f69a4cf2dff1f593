/*
 * Reads advertising-related values for the event payload, preferring strings stored in
 * AppState.mmkv and falling back to the Google advertising id client; getLocale builds a
 * language_country tag from the default locale.
 */
package app.analytics

import com.google.android.gms.ads.identifier.AdvertisingIdClient as AdIdProvider
import util.AppContextHolder.context as applicationContext
import state.AppState
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TbaParams {

    companion object {

        /**
         * A stored non-empty id wins; otherwise the provider is asked, and null comes back when
         * that lookup throws. A looked-up id is returned without being stored.
         */
        suspend fun getAdvertisingId(): String? {
            val adId = AppState.mmkv.decodeString("app_google_ad_id")
            if (!adId.isNullOrEmpty()) {
                return adId
            } else {
                val adInfo  = getAdInfo()
                if(adInfo != null) {
                    return adInfo.id
                }
                return null
            }
        }

        /**
         * Stored as "1" or "0", and only "1" means limited. A fresh lookup is cached, but when it
         * fails false is returned and nothing is stored, so the next call asks again.
         */
        suspend fun getIsLimitTracking(): Boolean {
            val isLimitTrackingPrefs = AppState.mmkv.decodeString("app_is_limit_tracking")
            if (isLimitTrackingPrefs != null && isLimitTrackingPrefs.isNotEmpty()) {
                return isLimitTrackingPrefs == "1"
            } else {
                val isLimitTracking = getIsLimitTrackingValue()
                if (isLimitTracking != null) {
                    AppState.mmkv.encode("app_is_limit_tracking", if (isLimitTracking) "1" else "0")
                    return isLimitTracking
                }
                return false
            }
        }

        /**
         * Runs the lookup inline and resumes with null on any exception, so callers get null
         * instead of an error.
         */
        private suspend fun getAdInfo(): AdIdProvider.Info? {
            return suspendCancellableCoroutine { cont ->
                try {
                    val info: AdIdProvider.Info = AdIdProvider.getAdvertisingIdInfo(applicationContext)
                    cont.resume(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                    cont.resume(null)
                }
            }
        }

        private suspend fun getIsLimitTrackingValue(): Boolean? {
            return suspendCancellableCoroutine { cont ->
                try {

                    val isLimited = AdIdProvider.getAdvertisingIdInfo(applicationContext).isLimitAdTrackingEnabled
                    cont.resume(isLimited)
                } catch (e: Exception) {
                    e.printStackTrace()
                    cont.resume(null)
                }
            }
        }

        /**
         * Language then country joined by an underscore, as "en_US"; a locale without a country
         * gives "en_".
         */
        fun getLocale(): String {
            val lowercaseIsoCounty = Locale.getDefault().country
            val lowercaseIsoLanguage = Locale.getDefault().language
            val locale = "$lowercaseIsoLanguage" + "_" + "$lowercaseIsoCounty"
            return locale
        }
    }
}
