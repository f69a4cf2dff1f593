/*
 * Answers, by Android version, whether the app may read and delete shared storage files.
 * requestInFlight is process-wide state that callers set and read.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import util.AppContextHolder

object PermissionUtils {
    /** Set when the app asks for storage access; further clean taps then go straight on. */
    @JvmStatic
    var requestInFlight = false

    /** All-files access from API 30, the read and write permissions from API 23 to 29. */
    @JvmStatic
    fun hasStoragePermission(): Boolean = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Environment.isExternalStorageManager()
        // Both permissions must be granted. Below API 23 they are granted at install time, so the
        // last branch simply answers true.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ).all { AppContextHolder.context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        else -> true
    }
}
