/*
 * Reads used storage anew through StatFs on every access, and keeps the notified growth steps in
 * one synchronized set that lasts as long as the process.
 */
package checker

import android.os.Environment
import android.os.StatFs
import java.util.Collections

/** Storage figures shared by StorageChecker and the storage notification's click. */
object StorageState {
    /** Bytes in use now: external storage when mounted, else the data directory, total less available. */
    @JvmStatic
    val usedBytes: Long
        get() {
            // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state, including
            // read-only, falls back to the data directory.
            val storageDir = if (Environment.getExternalStorageState() == "mounted") {
                Environment.getExternalStorageDirectory()
            } else {
                Environment.getDataDirectory()
            }
            val statFs = StatFs(storageDir.absolutePath)
            return statFs.totalBytes - statFs.availableBytes
        }

    /** 25 MB growth steps already notified; cleared when the storage notification is clicked. */
    @JvmField
    val reportedSteps: MutableSet<Int> = Collections.synchronizedSet(HashSet())
}
