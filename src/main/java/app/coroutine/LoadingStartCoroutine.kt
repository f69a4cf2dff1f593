package app.coroutine

import ad.AdType
import com.android.dailylocal.ui.activity.LoadingActivity
import fc.p1_2
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun LoadingStartCoroutine(activity: LoadingActivity) {
    // Runs the minimum wait, the ad load and the progress animation for at most 10 seconds
    p1_2.b(10 * 1000L) {
        async {
            delay(1000)
        }
        async {
            AdType.INTER.loadAd()?.z()
        }
        async {
            // Fills half the bar in 1000 ms (max 100 gives 50), then the rest in 9000 ms.
            LoadingActivity.animateProgress(
                activity,
                1000,
                0,
                (LoadingActivity.binding(activity).b.max * 0.5).toInt()
            ) {
                LoadingActivity.animateProgress(
                    activity,
                    9000,
                    LoadingActivity.binding(activity).b.progress,
                    LoadingActivity.binding(activity).b.max
                ) {
                    LoadingActivity.finishLoading(activity)
                }
            }
        }
    }
    // If the bar is still animating once the call above returns, it jumps from its current
    // progress to full in 500 ms.
    if (activity.getAnimator()?.isRunning == true) {
        // 暂停动画
        (activity.getAnimator())?.pause()
        LoadingActivity.animateProgress(
            activity,
            500,
            LoadingActivity.binding(activity).b.progress,
            LoadingActivity.binding(activity).b.max
        ) {
            LoadingActivity.finishLoading(activity)
        }
    }
}
