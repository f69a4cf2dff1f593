/*
 * Plays a short cleaning animation on the guide screen, then moves on to the result screen. It
 * reads the selected junk size, shows a cleaning fragment for a random 1000–2000 ms, and waits
 * that long. It then logs an event and, if the app is in the foreground, starts the result screen
 * marked as coming from the guide. In both cases the guide activity finishes.
 */
package app.coroutine

import android.content.Intent
import android.os.Bundle
import analytics.Analytics
import databinding.ActivityGuideBinding
import fragment.CleaningFragment
import app.junk.JunkCleaner
import state.AppState
import util.SizeUtils
import com.android.dailylocal.ui.activity.GuideActivity
import com.android.dailylocal.ui.activity.ResultActivity
import com.booster.dailylist.android.speed.R
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class GuideResultCoroutine(val activity: GuideActivity, c: Continuation<Unit>? = null) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    val size = JunkCleaner.getSelectedSize()
    // The value lies from 1000 up to but not including 2000 ms, e.g. 1400. It sets both the
    // fragment's animation length and the delay below.
    val duration = Random(System.currentTimeMillis()).nextLong(1000L, 2000L)
    val transition = activity.supportFragmentManager.beginTransaction()
    // Drop the previous fragment before the cleaning animation is added
    activity.binding2?.let { transition.remove(it) }
    val containerId = (activity.binding as ActivityGuideBinding).container.id
    transition.add(
        containerId, CleaningFragment().apply {
            arguments = (Bundle().apply {
                putLong("key_anim_duration", duration)
            })
        }
    )
    // Unlike a plain commit, this still applies the transaction if the activity's state has
    // already been saved, without throwing.
    transition.commitAllowingStateLoss()
    delay(duration)
    Analytics.logEvent("new_3")
    // A backgrounded app skips launching the result screen but still finishes below.
    if (!AppState.isBackground) {
        Intent(activity, ResultActivity::class.java).apply {
            putExtra("key_from", "FROM_APP_GUIDE")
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
    activity.finish()
}
}
