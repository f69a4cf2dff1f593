/*
 * Every 70 seconds, launches a separate coroutine that re-sends failed requests; the loop never
 * exits by itself.
 */
package app.analytics

import app.ads.AppScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 初始化任务（每 70 秒执行一次）
 */

class TbaInitJob  {

    suspend  fun run() {
        while (true) {
            delay(70000)
            AppScope.scope.launch { Tba.uploadFailedRequests() }
        }
    }

}
