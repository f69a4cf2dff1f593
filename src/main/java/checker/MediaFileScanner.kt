/*
 * Walks a directory tree depth first, matching file extensions against a fixed set of image and
 * video types regardless of case.
 */
package checker

import java.io.File

/** Counts media (image and video) files under a folder. */
object MediaFileScanner {

    private val MEDIA_EXTENSIONS = setOf(
        "jpg", "jpeg", "png", "gif", "webp", "heic", "heif", "bmp", "dng",
        "mp4", "3gp", "mkv", "webm", "mov", "avi", "ts"
    )

    /**
     * 1 or 0 for a file (media or not); for a folder the sum over its entries, skipping negative
     * results; -1 when [file] cannot be listed (missing or unreadable).
     */
    @JvmStatic
    fun countFiles(file: File): Int {
        if (file.isFile) {
            return if (file.extension.lowercase() in MEDIA_EXTENSIONS) 1 else 0
        }
        val entries = file.listFiles() ?: return -1
        var count = 0
        for (entry in entries) {
            // An unlistable subfolder returns -1 and adds nothing. For example, a.jpg, notes.txt
            // and an unreadable folder total 1, while an empty folder gives 0.
            val n = countFiles(entry)
            if (n > 0) {
                count += n
            }
        }
        return count
    }
}
