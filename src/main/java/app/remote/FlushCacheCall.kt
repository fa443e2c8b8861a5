/*
 * Flushes the app preferences held by PreferenceFlows and hands back whatever flush() returns.
 */
package app.remote

import kotlinx.coroutines.CoroutineScope

class FlushCacheCall(private val cacheSource: PreferenceFlows) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return cacheSource.appPreferences.flush()
    }
}
