/*
 * Suspends until cacheFlow emits, then returns that first value.
 */
package app.remote

import kotlinx.coroutines.flow.first

internal suspend fun loadCachedContent(ds: PreferenceFlows) = ds.userPreferences.cacheFlow.first()
