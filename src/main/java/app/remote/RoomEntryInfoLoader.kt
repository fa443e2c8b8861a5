/*
 * Loads a meeting room's entry information and fills every nullable DTO field with a fallback, so
 * a complete RoomEntryInfo is always returned.
 */
package app.remote

import app.api.MedadApi
import app.model.ParticipantRole
import app.model.RoomAccess
import app.model.RoomEntryInfo
import app.model.RoomInfo

/**
 * Delegates to the overload below with the holder's apiService.
 */
internal suspend fun roomEntryInfoLoader(s: RemoteServices, roomHashId: String): RoomEntryInfo =
    roomEntryInfoLoader(s.apiService, roomHashId)

/** The same read on the API service alone (GET meet/entry/{hashId}). */
internal suspend fun roomEntryInfoLoader(apiService: MedadApi, roomHashId: String): RoomEntryInfo {
    val result = apiService.getRoomEntryInfo(roomHashId)
    // A missing room gives an empty hash and title with watermark on; missing access gives a
    // non-member USER who cannot join as a guest and needs no guest password.
    return RoomEntryInfo(
        roomInfo = result.data?.room?.let { dto ->
            RoomInfo(
                hashId = dto.hashId ?: "",
                title = dto.title ?: "",
                enableWatermark = dto.enableWatermark ?: true
            )
        } ?: RoomInfo("", "", true),
        access = result.data?.access?.let { dto ->
            RoomAccess(
                isMember = dto.isMember ?: false,
                memberRole = ParticipantRole.fromValue(dto.memberRole),
                canJoinAsGuest = dto.canJoinAsGuest ?: false,
                requiresGuestPassword = dto.requiresGuestPassword ?: false
            )
        } ?: RoomAccess(false, ParticipantRole.USER, false, false)
    )
}
