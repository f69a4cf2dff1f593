/*
 * Waits 2,400,000 ms, which is 40 minutes, then calls JunkCleaner.scheduleAutoClean. Cancelling
 * the coroutine during the wait skips that call.
 */
package junk

import app.junk.JunkCleaner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** After a clean, scans again once the clean interval JunkCleaner uses has passed. */
class AutoCleanTask(completion: Continuation<Unit>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2400000L)
        JunkCleaner.scheduleAutoClean()
    }
}
