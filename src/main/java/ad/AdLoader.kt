/*
 * Wraps the ads SDK's callback-based loads in one suspending call. loadAd moves to the main
 * thread, starts the load that matches the ad type, and suspends until a callback object resumes
 * the coroutine with the ad or null. The AdInstance made first is shared with the native-ad
 * listeners and receives the loaded ad.
 */
package ad

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import util.AppContextHolder

/** Loads one ad of a type for one configured id through the ads SDK. */
object AdLoader {
    /**
     * Suspends until the SDK answers the load of [id] and returns the loaded ad wrapped in an
     * [AdInstance], or null when the load failed. The SDK is called on the main thread, as it
     * requires.
     */
    suspend fun loadAd(type: AdType, group: AdGroup, id: AdId): AdInstance? = withContext(Dispatchers.Main) {
        // Made before the load so that the native-ad listeners and the paid-event reporter share
        // this same instance with the result.
        val instance = AdInstance(type, group, id)
        val context = AppContextHolder.context
        val loaded: Any? = when (type) {
            AdType.OPEN -> suspendCancellableCoroutine<AppOpenAd?> {
                AppOpenAd.load(context, id.id, AdRequest.Builder().build(), AppAdLoadResumer(it))
            }
            AdType.INTER -> suspendCancellableCoroutine<InterstitialAd?> {
                InterstitialAd.load(context, id.id, AdRequest.Builder().build(), NativeAdLoadResumer(it))
            }
            AdType.NATIVE -> suspendCancellableCoroutine<NativeAd?> {
                com.google.android.gms.ads.AdLoader.Builder(context, id.id)
                    .forNativeAd(AdResultResumer(it))
                    .withAdListener(AdInteractionListener(type, it, instance))
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
        }
        // Only native ads get a paid-event reporter here.
        if (loaded is NativeAd) {
            loaded.setOnPaidEventListener(NativeAdReporter(loaded.responseInfo?.mediationAdapterClassName ?: "", instance))
        }
        // A null load makes loadAd return null; otherwise the same instance comes back carrying
        // its ad.
        loaded?.let {
            instance.loadedAd = it
            instance
        }
    }
}
