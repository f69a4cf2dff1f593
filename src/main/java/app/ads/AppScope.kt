/*
 * Holds one process-wide scope whose SupervisorJob keeps a failed coroutine from cancelling the
 * others.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide scope; its users do blocking I/O, so it runs on Dispatchers.IO. */
object AppScope {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
