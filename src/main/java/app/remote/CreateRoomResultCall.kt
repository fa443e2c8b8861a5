/*
 * Creates a room from the given settings and reduces the response to the new room's hash id. The
 * request goes through safeApiCall with the literal "permanent" as its second field. The
 * SuccessResult or ErrorResult it yields is rebuilt, so the caller gets either the hash id or an
 * error.
 */
package app.remote

import app.remote.ApiCallHelper
import app.model.MissingHashError
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import net.ralterex.medad.data.source.remote.model.CreateNewRoomRequest

@Suppress("DuplicatedCode")
suspend fun CreateRoomResultCall(
    name: String,
    size: Int,
    maxSize: Int,
    hasAccessCode: Boolean,
    accessCode: String?,
    pass: Int?,
    assistantActive: Boolean,
    allowChat: Boolean,
    allowVoice: Boolean,
    allowVideo: Boolean,
    allowScreenShare: Boolean,
    source: RemoteServices,
): UiEvent {
    val result = ApiCallHelper.safeApiCall(source.gson) {
        source.apiService.createRoom(
            CreateNewRoomRequest(
                name,
                "permanent",
                size,
                maxSize,
                hasAccessCode,
                accessCode,
                pass,
                assistantActive,
                allowChat,
                allowVoice,
                allowVideo,
                allowScreenShare
            )
        )
    }
    return when (result) {
        is SuccessResult -> {
            // A successful call whose body lacks data or hashId is still reported as an
            // ErrorResult carrying MissingHashError.
            result.data.data?.hashId?.let {
                SuccessResult(it)
            } ?: ErrorResult(MissingHashError)
        }

        is ErrorResult -> ErrorResult(result.error)
    }
}
