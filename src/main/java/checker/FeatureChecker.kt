/*
 * Waits 12 seconds, then shows the feature tip notification once a minute until the calling
 * coroutine is cancelled.
 */
package checker

import kotlinx.coroutines.delay
import notification.NotificationType

class FeatureChecker {

    suspend fun start() {
        val type = NotificationType.FEATURE_TIP
        delay(12L * 1000)
        while (true) {
            type.show()
            delay(1L * 60 * 1000)
        }
    }
}
