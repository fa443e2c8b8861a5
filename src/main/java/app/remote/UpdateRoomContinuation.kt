/*
 * Runs a room-settings save as a suspend function of a scope, for use as a withContext block. The
 * form values are captured at construction. Invoking builds the update request and sends it
 * through the room source, and the shared helper turns failures into an ApiResult.
 */
package app.remote

import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.data.source.remote.model.UpdateRoomRequest

/**
 * Saves the room settings (PUT meet/rooms/{room}) with the form's values, in the order of the update
 * request's fields; runs as a withContext block and gives the API result.
 */
class UpdateRoomContinuation(
    private val title: String,
    private val capacity: Int,
    private val sessionTimeLimit: Int,
    private val allowGuests: Boolean,
    private val guestPassword: String?,
    private val guestLimit: Int,
    private val adminMustJoinFirst: Boolean,
    private val enableWaitingRoom: Boolean,
    private val enableCloudRecording: Boolean,
    private val allowUserRecording: Boolean,
    private val enableWatermark: Boolean,
    private val status: String?,
    private val source: SessionDataSources,
    private val roomId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> ApiResult<Any?> {
    /**
     * Errors come back as ErrorResult rather than exceptions, while cancellation still propagates.
     * For example, allowGuests false with a password and a limit of 50 sends both as null.
     */
    override suspend fun invoke(scope: CoroutineScope): ApiResult<Any?> = ApiCallHelper.safeApiCall(source.gson) {
        // status passes through as given, null included.
        source.updateRoomSuspend(
            roomId,
            UpdateRoomRequest(
                title = title,
                capacity = capacity,
                sessionTimeLimit = sessionTimeLimit,
                allowGuests = allowGuests,
                // Guests get a password and a limit only when they are allowed.
                guestPassword = if (allowGuests) guestPassword else null,
                guestLimit = if (allowGuests) guestLimit else null,
                adminMustJoinFirst = adminMustJoinFirst,
                enableWaitingRoom = enableWaitingRoom,
                enableCloudRecording = enableCloudRecording,
                allowUserRecording = allowUserRecording,
                enableWatermark = enableWatermark,
                status = status
            )
        )
    }
}
