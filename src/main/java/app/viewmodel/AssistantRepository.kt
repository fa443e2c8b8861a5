/*
 * Wraps the remote services and the session cache. api, also read as target, serves the calls, and
 * saveToken writes a token through the cache store. repository returns this same object, so every
 * name reaches one instance.
 */
package app.viewmodel

import app.domain.CacheStore
import app.remote.RemoteServices

/**
 * The AI assistant's endpoints, which the first commit's helpers read under several names:
 * chatSource.api / pageSource.api (PairedCoroutine, LazyProvider), dispatchHolder.target
 * (DeferredCall) and assistantUseCase.repository (SessionTokenSaver), all this one object.
 */
class AssistantRepository(
    val api: RemoteServices,
    private val sessionStore: CacheStore,
) {
    val target: RemoteServices get() = api
    val repository: AssistantRepository get() = this

    /** Stores [token] as the session token (encrypted, app.domain.CacheStore). */
    suspend fun saveToken(token: String) = sessionStore.updateCache(token)
}
