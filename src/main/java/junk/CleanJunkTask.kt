/*
 * Runs once per clean over JunkCleaner's junk types, then records the new total and the clean
 * time.
 */
package junk

import app.junk.JunkCleaner
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import state.AppState

/**
 * Deletes the selected junk: every selected file, and the whole size of a selected type that has
 * no files. Records the clean time that JunkCleaner's due check reads.
 */
class CleanJunkTask(completion: Continuation<Unit>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (type in JunkCleaner.junkTypes) {
            // A type without files keeps its size unless it is selected, so an unselected 300 MB
            // type still adds 300 MB to lastScanBytes.
            if (type.files.isEmpty()) {
                if (type.selected) type.size = 0L
                continue
            }
            // A selected file counts as cleaned when it is already gone or when delete succeeds. A
            // failed delete keeps the file listed, so its length stays in the size.
            val cleaned = type.files.filter { it.selected && (!it.file.exists() || it.file.delete()) }
            type.files.removeAll(cleaned)
            type.size = type.files.sumOf { it.file.length() }
        }
        JunkCleaner.lastScanBytes = JunkCleaner.junkTypes.sumOf { it.size }
        AppState.mmkv.encode("last_clean_timestamp", System.currentTimeMillis())
    }
}
