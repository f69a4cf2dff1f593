package checker

import java.util.Collections

/** Storage figures shared by StorageChecker and the storage notification's click. */
object StorageState {
    /** Bytes in use at StorageChecker's last check. */
    @JvmField
    var usedBytes: Long = 0L

    /** 25 MB growth steps already notified; cleared when the storage notification is clicked. */
    @JvmField
    val reportedSteps: MutableSet<Int> = Collections.synchronizedSet(HashSet())
}
