/*
 * Maps the user-token list from the API into TokenInfo models, and falls back to an empty list
 * when the response data is null.
 */
package app.remote

import app.model.Device
import app.model.DevicePlatform
import app.model.TokenInfo

class LoadTokens(private val repository: AuthRepository) {
    /**
     * mapNotNull drops null entries, and missing fields get defaults: a null name becomes "Unnamed
     * Token", a null lastUsed becomes "Never", and a null id or createdAt becomes an empty string.
     */
    suspend operator fun invoke() =
        repository.apiService.getUserTokens().data?.mapNotNull { dto ->
            dto?.let { emitEvent ->
                TokenInfo(
                    id = emitEvent.id ?: "",
                    name = emitEvent.name ?: "Unnamed Token",
                    isCurrentToken = emitEvent.isCurrentToken.toBoolean(),
                    lastUsed = emitEvent.lastUsed ?: "Never",
                    createdAt = emitEvent.createdAt ?: "",
                    device = Device(
                        emitEvent.device?.name ?: "Unknown Device",
                        DevicePlatform.parse(emitEvent.device?.platform)
                    )
                )
            }
        } ?: emptyList()
}
