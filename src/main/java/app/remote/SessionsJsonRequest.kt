/*
 * A suspend function object that fetches one page of a room's sessions when invoked.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.GetRoomSessionsDto

/**
 * One page of a room's sessions from the server: [perPage] (10 when null) rows sorted by [sort],
 * started between [startedFrom] and [startedTo] when given.
 */
class SessionsJsonRequest(
    private val page: Int,
    private val perPage: Int?,
    private val roomHashId: String,
    private val sort: String?,
    private val startedFrom: String?,
    private val startedTo: String?,
    private val repository: SessionDataSources,
) : suspend () -> GetRoomSessionsDto {
    /**
     * Blank date bounds become null, so no empty filter is sent, and perPage defaults to 10. The
     * last three query values are always null.
     */
    override suspend fun invoke(): GetRoomSessionsDto =
        repository.apiService.getRoomSessions(
            roomHashId, page, perPage ?: 10, sort,
            startedFrom?.ifBlank { null }, startedTo?.ifBlank { null }, null, null, null
        )
}
