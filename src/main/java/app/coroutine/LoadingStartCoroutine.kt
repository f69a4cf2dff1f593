/*
 * Fills the loading progress bar while an interstitial ad loads, then shows the interstitial. It
 * runs three concurrent jobs under a 10-second limit: a one-second minimum wait, the ad load, and
 * a two-stage bar animation. If the animation is still running when the limit ends the block, it
 * is paused and the bar is finished quickly instead.
 */
package app.coroutine

import ad.AdType
import com.android.dailylocal.ui.activity.LoadingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation

class LoadingStartCoroutine(val activity: LoadingActivity, c: Continuation<Unit>? = null) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // Runs the minimum wait, the ad load and the progress animation for at most 10 seconds
    withTimeoutOrNull(10 * 1000L) {
        async {
            delay(1000)
        }
        async {
            // If loadAd returns null, this child finishes at once; otherwise it waits for the load
            // job.
            AdType.INTER.loadAd()?.join()
        }
        async {
            // With a max of 100, the first stage animates from 0 to 50 over 1000 ms. Its callback
            // then runs the rest, from the current progress to max, over 9000 ms.
            LoadingActivity.animateProgress(
                activity,
                1000,
                0,
                (LoadingActivity.bindingOf(activity).loadingProgress.max * 0.5).toInt()
            ) {
                LoadingActivity.animateProgress(
                    activity,
                    9000,
                    LoadingActivity.bindingOf(activity).loadingProgress.progress,
                    LoadingActivity.bindingOf(activity).loadingProgress.max
                ) {
                    LoadingActivity.showInterstitial(activity)
                }
            }
        }
    }
    // The block has ended, either because all children finished or because the timeout cancelled
    // them. A still-running animator means the bar isn't full yet, so the rest is finished in 500
    // ms.
    if (activity.animator?.isRunning == true) {
        // 暂停动画
        (activity.animator)?.pause()
        LoadingActivity.animateProgress(
            activity,
            500,
            LoadingActivity.bindingOf(activity).loadingProgress.progress,
            LoadingActivity.bindingOf(activity).loadingProgress.max
        ) {
            LoadingActivity.showInterstitial(activity)
        }
    }
}
}
