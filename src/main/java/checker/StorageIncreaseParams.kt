/*
 * Stores current minus last size, so 600 and 500 bytes give 100, and storage that has shrunk gives
 * a negative number.
 */
package checker

import android.os.Bundle

/** Puts the storage growth since the baseline into the storage notification's data. */
class StorageIncreaseParams(private val currentSize: Long, private val lastSize: Long) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putLong("PARAMS_STORAGE_ADDED_SIZE", currentSize - lastSize)
    }
}
