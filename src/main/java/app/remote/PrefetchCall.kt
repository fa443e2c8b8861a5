/*
 * Clears the user preferences held by PreferenceFlows each time it is invoked.
 */
package app.remote

import kotlinx.coroutines.CoroutineScope

class PrefetchCall(private val cacheSource: PreferenceFlows) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cacheSource.userPreferences.clear()
    }
}
