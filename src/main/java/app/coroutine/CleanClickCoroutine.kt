/*
 * Runs the clean action for the clean screen. It logs analytics when the entry source is known,
 * sets the title and a transparent status bar, and swaps in a cleaning animation fragment. It then
 * waits for the animation's random length and, unless the app is in the background, opens the
 * result screen showing the cleaned size. The activity finishes in both cases.
 */
package app.coroutine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.ads.SourceCodes
import analytics.Analytics
import databinding.CleanBinding
import fragment.CleaningFragment
import app.junk.JunkCleaner
import state.AppState
import util.SizeUtils
import com.android.dailylocal.ui.activity.CleanActivity
import com.android.dailylocal.ui.activity.ResultActivity
import com.booster.dailylist.android.speed.R
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class CleanClickCoroutine(val activity: CleanActivity, c: Continuation<Unit>? = null) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // The source events are logged only for a mapped source, so toSourceCode is asked only about
    // sources the mapper knows.
    if (SourceCodes.sourceMapper.isKnownSource(activity.fromSource)) {
        Analytics.logEvent(
            "feature_sum"
        ) {
            putString(
                "daily",
                SourceCodes.sourceMapper.toSourceCode(activity.fromSource)
            )
        }
        Analytics.logEvent("feature_a")
    }
    CleanActivity.getBinding(activity).title.setText(R.string.title_clean)
    activity.window.statusBarColor = Color.TRANSPARENT
    // The size is read before the wait, so the result text reports the selection as it was at the
    // click.
    val size = JunkCleaner.getSelectedSize()
    // This gives a value from 2500 up to but not including 4000, e.g. 3200 ms. The same value goes
    // to the fragment and to delay, so the animation and the wait last equally long.
    val duration = Random(System.currentTimeMillis()).nextLong(2500L, 4000L)
    val transition = activity.supportFragmentManager.beginTransaction()
    // Drop the previous fragment before the cleaning animation is added
    activity.resultFragment?.let { transition.remove(it) }
    val containerId = (activity.getBinding() as CleanBinding).container.id
    transition.add(
        containerId, CleaningFragment().apply {
            arguments = (Bundle().apply {
                putLong("key_anim_duration", duration)
            })
        }
    )
    // The commit is queued to run on the main thread later, while the delay below starts at once.
    transition.commit()
    delay(duration)
    Analytics.logEvent("a_1")
    // If the app went to the background during the wait, no result screen is started.
    if (!AppState.isBackground) {
        Intent(activity, ResultActivity::class.java).apply {
            putExtra("key_from", "FROM_JUNK_CLEAN")
            putExtra(
                "key_content",
                activity.getString(R.string.result_clean_content)
            )
            putExtra(
                "key_des",
                activity.getString(R.string.result_clean_des, SizeUtils.formatSize(size, 2))
            )
            activity.startActivity(this)
        }
    }
    // This is reached whether or not the result screen was opened, so the clean screen never stays
    // after the animation.
    activity.finish()
}
}
