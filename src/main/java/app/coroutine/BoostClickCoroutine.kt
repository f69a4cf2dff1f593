/*
 * Waits a fixed time inside the given coroutine scope, then resets the activity's boost state;
 * cancelling the scope during the wait skips the reset.
 */
package app.coroutine

import com.android.dailylocal.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class BoostClickCoroutine(val activity: MainActivity, c: Continuation<Unit>? = null) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // Wait 30 minutes before the boost state is reset
    delay(3 * 10 * 60 * 1000L)
    activity.resetBoostState()
}
}
