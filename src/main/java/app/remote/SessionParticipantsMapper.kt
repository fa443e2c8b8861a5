/*
 * Fetches one page of a session's participants, ten per page, with the given filter, sort and
 * search query, and emits the mapped outcome to a collector. The network call goes through
 * ApiCallHelper.execute. A SuccessResult has its DTO converted into a
 * SessionParticipantsListResponse, while an ErrorResult is emitted again with its error kept and
 * null as its second argument.
 */
package app.remote

import app.mapper.toUserProfile
import app.model.DevicePlatform
import app.model.ParticipantDevice
import app.model.ParticipantRole
import app.model.SessionParticipant
import app.model.SessionParticipantsListResponse
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class SessionParticipantsMapper(
    private val repository: RemoteServices,
    private val sessionId: String,
    private val token: String,
    private val page: Int,
    private val filter: String,
    private val sort: String,
    private val query: String
) {
    suspend fun collect(collector: FlowCollector<UiEvent>) {
        when (val res = ApiCallHelper.execute(repository.gson) { repository.apiService.getSessionParticipants(sessionId, token, page, 10, filter, sort, query) }) {
            is SuccessResult -> {
                collector.emit(SuccessResult(res.data.let { dto ->
                    val parts = dto.data?.mapNotNull { p ->
                        val user = p.user?: return@mapNotNull null
                        SessionParticipant(
                            user = user.toUserProfile(),
                            role = ParticipantRole.fromValue(p.role),
                            totalDurationMinutes = p.totalDurationMinutes ?: 0,
                            deviceCount = p.deviceCount ?: 0,
                            firstJoinTime = p.firstJoinTime ?: "",
                            lastLeftTime = p.lastLeftTime ?: "",
                            devices = p.devices?.filterNotNull()?.map { d ->
                                ParticipantDevice(
                                    name = d.name ?: "Unknown Device",
                                    platform = DevicePlatform.parse(d.platform),
                                    durationMinutes = d.durationMinutes ?: 0,
                                    joinedAt = d.joinedAt?: "",
                                    leftAt = d.leftAt?: "",
                                    id = UUID.randomUUID().toString()
                                )
                            } ?: emptyList()
                        )
                    }?: emptyList()

                    val m = dto.meta
                    // Missing meta fields fall back to page 1 of 1, a total of 0 and 10 per page,
                    // which matches the page size requested above.
                    SessionParticipantsListResponse(parts, m?.currentPage?: 1, m?.lastPage?: 1, m?.total?: 0, m?.perPage?: 10)
                }))
            }
            is ErrorResult -> collector.emit(ErrorResult(res.error, null))
        }
    }
}
