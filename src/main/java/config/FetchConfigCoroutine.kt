/*
 * Runs one fetch-and-activate when invoked, ignoring the scope it is given and discarding whether
 * new values were activated.
 */
package config

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The remote config fetch, started on a scope from Java as `new FetchConfigCoroutine(null)`
 * (the continuation argument is the compiled lambda's and is not used).
 */
class FetchConfigCoroutine(@Suppress("UNUSED_PARAMETER") c: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RemoteConfigManager.instance.fetch()
    }
}
