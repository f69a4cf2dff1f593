/*
 * Waits 72 seconds, then every twenty minutes compares StorageState.usedBytes with a baseline kept
 * under "storage_last_used_size". The first pass only records that baseline, and later passes
 * never rewrite it, so all growth is measured from it. Growth is split into 25 MB steps. Each step
 * is notified at most once, tracked in StorageState.reportedSteps, and marked only after show
 * succeeds.
 */
package checker

import kotlinx.coroutines.delay
import notification.NotificationType
import state.AppState
import kotlin.math.floor

class StorageChecker {

    suspend fun start() {
        val type = NotificationType.STORAGE_CHANGED
        delay(72L * 1000)
        while (true) {
            val currentSize = StorageState.usedBytes
            val lastSize = AppState.mmkv.decodeLong("storage_last_used_size", -1L)
            if (lastSize == -1L) {
                AppState.mmkv.encode("storage_last_used_size", currentSize)
            } else {
                val mb = (currentSize - lastSize) / 1024f / 1024f
                // 每25mb提醒，每个step只提醒一次
                if (mb > 0) {
                    // For example, 60 MB of growth gives step 2, while 20 MB gives step 0 and no
                    // notification. Only the step reached at check time is marked.
                    val step = floor(mb / 25f).toInt()
                    // 上报成功才增加step
                    if (step > 0
                        && !StorageState.reportedSteps.contains(step)
                        && type.show(block = StorageIncreaseParams(currentSize, lastSize))
                    ) {
                        StorageState.reportedSteps.add(step)
                    }
                }
            }
            delay(20L * 60 * 1000)
        }
    }
}
