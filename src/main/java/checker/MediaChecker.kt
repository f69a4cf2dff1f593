/*
 * Waits 42 seconds, then every ten minutes counts media files in DCIM subfolders whose path
 * contains Camera, Screenshots or ScreenRecorder. Here -1 means nothing was counted. The count is
 * compared with the one kept in AppState.mmkv under "last_media_count". The first valid count is
 * only stored. Later changes show MEDIA_CHANGED with a direction flag and the difference. The
 * stored count is updated only when show reports success, so a failed notification is tried again
 * on the next pass.
 */
package checker

import android.os.Bundle
import android.os.Environment
import kotlinx.coroutines.delay
import notification.NotificationType
import state.AppState
import java.io.File

class MediaChecker {

    suspend fun start() {
        val type = NotificationType.MEDIA_CHANGED
        delay(42L * 1000)
        while (true) {
            // Count media files in the camera, screenshot and screen recorder folders; -1 when nothing was found
            var currentCount = -1
            val dcim = File(Environment.getExternalStorageDirectory(), "DCIM")
            if (dcim.exists()) {
                val dirs = dcim.listFiles()
                if (dirs != null) {
                    for (dir in dirs) {
                        // The match is a substring test on the absolute path, so folders such as
                        // "OpenCamera" also pass.
                        if (!dir.absolutePath.contains("Camera")
                            && !dir.absolutePath.contains("Screenshots")
                            && !dir.absolutePath.contains("ScreenRecorder")
                        ) {
                            continue
                        }
                        var count = -1
                        // Negative results are skipped. The first non-negative one moves count
                        // from -1 to 0, so a folder whose children report zero files yields 0 and
                        // still counts.
                        val addCount: (Int) -> Unit = { n ->
                            if (n >= 0) {
                                if (count == -1) {
                                    count = 0
                                }
                                count += n
                            }
                        }
                        // A plain file directly under DCIM counts as one item.
                        if (dir.isFile) {
                            addCount(1)
                        } else {
                            dir.listFiles()?.forEach { addCount(MediaFileScanner.countFiles(it)) }
                        }
                        if (count >= 0) {
                            if (currentCount == -1) {
                                currentCount = 0
                            }
                            currentCount += count
                        }
                    }
                }
            }
            val lastCount = AppState.mmkv.decodeInt("last_media_count", -1)
            // Equal counts, or a pass that counted nothing, change nothing. For example, stored 10
            // and current 13 sends status true with size 3, and current 7 sends status false with
            // size 3.
            if (currentCount != -1 && currentCount != lastCount) {
                if (lastCount == -1) {
                    AppState.mmkv.encode("last_media_count", currentCount)
                } else if (lastCount <= currentCount) {
                    val block: Bundle.() -> Unit = {
                        putBoolean("PARAMS_MEDIA_STATUS", true)
                        putInt("PARAMS_MEDIA_SIZE", currentCount - lastCount)
                    }
                    val success = type.show(block = block)
                    if (success) {
                        AppState.mmkv.encode("last_media_count", currentCount)
                    }
                } else {
                    val block: Bundle.() -> Unit = {
                        putBoolean("PARAMS_MEDIA_STATUS", false)
                        putInt("PARAMS_MEDIA_SIZE", lastCount - currentCount)
                    }
                    val success = type.show(block = block)
                    if (success) {
                        AppState.mmkv.encode("last_media_count", currentCount)
                    }
                }
            }
            // The ten-minute pause comes after the comparison, so the first count happens right
            // after the 42-second wait.
            delay(10L * 60 * 1000)
        }
    }
}
