package app.coroutine

import com.android.dailylocal.ui.activity.MainActivity
import kotlinx.coroutines.delay

suspend fun BoostClickCoroutine(activity: MainActivity) {
    // Wait 30 minutes before the boost state is reset
    delay(3 * 10 * 60 * 1000L)
    activity.resetBoostState()
}
