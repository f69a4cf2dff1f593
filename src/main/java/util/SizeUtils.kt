/*
 * Formats byte counts, makes seeded Random instances and converts megabytes to bytes.
 */
package util

import java.util.Locale
import kotlin.random.Random

object SizeUtils {
    /** 1024 steps, B/KB/MB/GB, [digitLength] decimals, e.g. 1536 with 2 gives "1.50 KB". */
    @JvmStatic
    fun formatSize(bytes: Long, digitLength: Int): String {
        var value = bytes.toFloat()
        var unit = "B"
        for (next in arrayOf("KB", "MB", "GB")) {
            // The loop stops at GB, so 5 TB shows as "5120.00 GB", and negative values stay in B.
            if (value < 1024f) break
            value /= 1024f
            unit = next
        }
        return String.format(Locale.US, "%.${digitLength}f %s", value, unit)
    }

    @JvmStatic
    fun seeded(seed: Long): Random = Random(seed)

    /**
     * For example, 1.5 gives 1,572,864.
     */
    @JvmStatic
    fun mbToBytes(mb: Float): Long = (mb * 1024f * 1024f).toLong()
}
