/*
 * Keeps a per-type cache of loaded ads, refills it in the background and shows cached ads. Each
 * enum constant is a single instance, so its caches and jobs are app-wide state. loadAd starts one
 * shared job that runs loadGroups, which launches a fetch job for each under-filled group.
 * takeCachedAd pulls the best ad and triggers a refill, and show and showNative present that ad.
 * Taking and loading stop once the stored daily show or click count reaches its configured
 * maximum.
 */
package ad

import analytics.Analytics
import app.ads.AdConfigs
import app.ads.AppScope
import state.AppState
import util.isAlive
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.booster.dailylist.android.speed.R
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

enum class AdType {
    OPEN,
    INTER,
    NATIVE;

    /**
     * While this job is active, loadAd returns it instead of starting another.
     */
    private var loadJob: Job? = null

    /**
     * Loaded ads per group, pruned and sorted by removeExpired; a group appears here only after
     * its first successful load.
     */
    private val cachesMap = ConcurrentHashMap<AdGroup, LinkedList<AdInstance>>()

    /**
     * Per-group fetch jobs, so a group that is already loading is waited on rather than requested
     * again.
     */
    private val loadJobs = HashMap<AdGroup, Job>()


    @JvmField val logTag = "AD_LOG_$name"

    /**
     * Removes and returns the first ad of the highest-priority non-empty group, or returns null on
     * a daily limit or an empty cache; whenever the limits allow, it then calls loadAd to refill.
     */
    fun takeCachedAd(): AdInstance? {
        val adConfig = AdConfigs.AdConfigParser.getAdConfig()
        //若超出每日展示或点击上限，不取广告
        if ((AppState.mmkv.decodeInt("daily_ad_show_times", 0) >= adConfig.dailyMaxShow)
            || (AppState.mmkv.decodeInt("daily_ad_click_times", 0) >= adConfig.dailyMaxClick )) {
            return null
        }

        removeExpired()

        //从高优先级取出一个可用的加载好的广告
        var ad: AdInstance? = null
        // Priorities 5 and 2 compare as -5 and -2, so the priority-5 group is searched first.
        for (group in cachesMap.keys.toList().sortedWith(PriorityComparator())) {
            val list = cachesMap[group]
            if (!list.isNullOrEmpty()) {
                ad = list.removeFirst()
                break
            }
        }

        loadAd()
        return ad
    }

    @Synchronized
    fun loadAd(): Job? {
        val adConfig = AdConfigs.AdConfigParser.getAdConfig()
        //若超出每日展示或点击上限，不加载广告
        if ((AppState.mmkv.decodeInt("daily_ad_show_times", 0) >= adConfig.dailyMaxShow)
           || (AppState.mmkv.decodeInt("daily_ad_click_times", 0) >= adConfig.dailyMaxClick )) {
            return null
        }

        //检查是否已有加载中任务
        val loadJob1 = loadJob
        if (loadJob1 != null && loadJob1.isActive) {
            return loadJob1
        }

        val adGroupList = AdConfigs.AdConfigParser.getGroupConfigs(this)
        if (adGroupList.isNullOrEmpty()) {
            return null
        }

        removeExpired()
        //所有广告位缓存已满的情况下不需要加载
        var needLoad = false
        for (group in adGroupList) {
            // A group with cacheSize 2 and one cached ad gives 2 > 1, so loading starts; a group
            // that was never loaded counts as 0.
            if (group.cacheSize > (cachesMap[group]?.size ?: 0)) {
                needLoad = true
                break
            }
        }
        if (!needLoad) {
            return null
        }

        //开始加载
        AppScope.scope.launch {
            // The outer job stays active until ResumeAfterAd resumes this continuation, and that
            // is what the isActive check above sees; loadGroups runs in a separate AppScope.scope
            // coroutine, not as a child of this job.
            suspendCancellableCoroutine<Unit> {
                AppScope.scope.launch {
                    loadGroups(adGroupList, ResumeAfterAd(it, this@AdType))
                }
            }
        }.also {
            loadJob = it
        }

        return loadJob
    }

    /**
     * Handles each group in order: it waits on the group's running fetch, launches a new fetch job
     * in this scope, or skips the group as full. New fetch jobs are not awaited.
     */
    private suspend fun CoroutineScope.loadGroups(adGroupList: List<AdGroup>, onProgress: (Int)->Unit) {
        for (adGroup in adGroupList) {
            val loadJob = loadJobs[adGroup]
            if (loadJob != null && loadJob.isActive) {
                loadJob.join()
                onProgress(1) //加载状态1-已在加载, 2-加载了新的, 3-加载结束, 4-缓存已足够无需加载
                continue
            }

            val list = cachesMap[adGroup]
            val adCount = list?.size ?: 0
            if (adCount < adGroup.cacheSize) { // 该广告位的缓存数量不足，开始请求
                Analytics.logEvent("ad_request") {
                    putString("daily", resolver.resolveName(this@AdType, adGroup))
                }
                // Tries ids in order, skipping non-admob ids and failed loads, until cacheSize is
                // reached: with cacheSize 2, one cached ad and ids A, B, C, if A fails and B
                // loads, C is never tried.
                loadJobs[adGroup] = launch {
                    // Starts as the list already cached, so new ads are appended in place; a new
                    // list is stored only when the group had none.
                    var list1 = list
                    out@ for (adId in adGroup.ids) {
                        if (adId.platform != "admob") continue

                        val instance = AdLoader.loadAd(this@AdType, adGroup, adId)
                        if (instance == null)
                            continue

                        if (list1 == null) {
                            list1 = LinkedList()
                        }
                        list1.add(instance)
                        cachesMap[adGroup] = list1

                        onProgress(2)

                        if (list1.size >= adGroup.cacheSize)
                            break@out
                    }
                    onProgress(3)
                }
            } else {
                onProgress(4)
            }
        }


    }

    /** The shared load job started by [loadAd], or null when none was started. */
    fun currentLoadJob(): Job? = loadJob

    /**
     * Prunes first, so true means some unexpired ad exists; daily limits are ignored here.
     */
    fun hasCachedAd(): Boolean {
        removeExpired()
        for (group in cachesMap.keys.toList()) {
            val list = cachesMap[group]
            if (!list.isNullOrEmpty())
                return true
        }
        return false
    }

    /**
     * Drops ads whose age reaches the configured effective time in seconds, using
     * openAdEffectiveTime for OPEN; with a value of 3600, an ad aged 3,600,000 ms or more is
     * removed.
     */
    fun removeExpired() {
        for (group in cachesMap.keys.toList()) {
            val list = cachesMap[group]
            if (list != null) {
                val dels = ArrayList<AdInstance>()
                for (ad in list) {
                    val time = System.currentTimeMillis() - ad.createdAtMillis
                    val expired = if (this == OPEN)
                        time >= (AdConfigs.AdConfigParser.getAdConfig().openAdEffectiveTime * 1000L)
                    else
                        time >= (AdConfigs.AdConfigParser.getAdConfig().adEffectiveTime * 1000L)
                    if (expired) {
                        dels.add(ad)
                    }
                }
                list.removeAll(dels.toSet())
            }
            //按sortKey从小到大排序
            if (list != null && list.size > 1)
                // Ascending sortKey order means takeCachedAd's removeFirst gets the lowest
                // sortKey.
                list.sortWith(SourceNameComparator())
        }
    }

    /**
     * Returns true only for an admob AppOpenAd or InterstitialAd; every other outcome calls onFail
     * and returns false. A taken ad has already left the cache either way.
     */
    fun show(activity: AppCompatActivity, onLoaded: ((adGroup: String)->Unit)? = null, onFail: (()->Unit)? = null): Boolean {
        if (!activity.lifecycle.isAlive()) {
            onFail?.invoke()
            return false
        }

        val ad = takeCachedAd()
        if (ad != null) {
            // Set before the platform check; when run, it passes the daily key to onLoaded and
            // logs ad_success.
            ad.onDismiss = {
                val name = resolver.resolveName(this, ad.group)
                onLoaded?.invoke(name)
                Analytics.logEvent("ad_success") {
                    putString("daily", name)
                }
            }
        }
        if (ad != null && ad.adId.platform == "admob") {
            val ad0 = ad
            val name = resolver.resolveName(this, ad0.group)
            Analytics.logEvent("ad_start") {
                putString("daily", name)
            }
            val adObject = ad.loadedAd
            if (adObject is AppOpenAd) {
                adObject.setOnPaidEventListener(OpenAdReporter(adObject.responseInfo.mediationAdapterClassName ?: "", ad, adObject))
                adObject.setFullScreenContentCallback(AdEventListener(this, onFail, ad))
                DailyAdCounter.recordShow(this)
                adObject.show(activity)
                return true
            } else if (adObject is InterstitialAd) {
                adObject.setOnPaidEventListener(InterstitialAdReporter(adObject.responseInfo.mediationAdapterClassName ?: "", ad, adObject))
                adObject.setFullScreenContentCallback(AdEventCallback(this, onFail, ad))
                DailyAdCounter.recordShow(this)
                adObject.show(activity)
                return true
            }
            onFail?.invoke()
            return false
        }

        onFail?.invoke()
        return false
    }

    /**
     * Shows a cached native ad in [container], replacing its children. ad_start is logged now; the
     * ad's impression then runs [showCallback] with the daily key and logs ad_success. Returns
     * whether an ad was shown.
     */
    fun showNative(activity: AppCompatActivity, container: ViewGroup, showCallback: ((String) -> Unit)?): Boolean {
        val ad = takeCachedAd() ?: return false
        // A non-native ad has already been taken from the cache at this point.
        val nativeAd = ad.loadedAd as? NativeAd ?: return false
        Analytics.logEvent("ad_start", LogDailyAdId(this, ad))
        ad.onDismiss = AdSuccessCallback(this, ad, showCallback)
        val adView = LayoutInflater.from(activity).inflate(R.layout.ad_native, container, false) as NativeAdView
        val headline = adView.findViewById<TextView>(R.id.ad_headline)!!
        val body = adView.findViewById<TextView>(R.id.ad_body)!!
        val callToAction = adView.findViewById<TextView>(R.id.ad_call_to_action)!!
        headline.text = nativeAd.headline
        body.text = nativeAd.body
        callToAction.text = nativeAd.callToAction
        // Asset views are registered before setNativeAd so the SDK can bind them.
        adView.setHeadlineView(headline)
        adView.setBodyView(body)
        adView.setCallToActionView(callToAction)
        container.removeAllViews()
        container.addView(adView)
        adView.setNativeAd(nativeAd)
        DailyAdCounter.recordShow(this)
        return true
    }

    class PriorityComparator : Comparator<AdGroup> {
        override fun compare(o1: AdGroup, o2: AdGroup): Int {
            return compareValues(-o1.priority, -o2.priority)
        }
    }

    class SourceNameComparator : Comparator<AdInstance> {
        override fun compare(o1: AdInstance, o2: AdInstance): Int {
            val s1 = o1.adId.sortKey
            val s2 = o2.adId.sortKey
            return compareValues(s1, s2)
        }
    }

    class AdTypeNamer {
        /**
         * OPEN and NATIVE use fixed keys whatever the group, while INTER uses groupName, giving
         * each group its own key.
         */
        fun resolveName(adType0: AdType, adGroup: AdGroup): String {
            return when (adType0) {
                OPEN -> "y"
                INTER -> adGroup.groupName
                NATIVE -> "x"
            }
        }
    }

    companion object {
        private val resolver = AdTypeNamer()

        fun dailyKey(adType: AdType, group: AdGroup): String = resolver.resolveName(adType, group)
    }
}
