/*
 * Loads one page of room members through CoursePageLoader inside safeApiCall. The response is
 * mapped into a RoomMembersListResponse, and the outcome is emitted to the given FlowCollector. A
 * success emits the mapped list, and an error is emitted again with the same error and a null
 * second argument.
 */
package app.remote

import kotlinx.coroutines.flow.FlowCollector
import app.model.ParticipantRole
import app.mapper.toUserProfile
import app.model.RoomMember
import app.model.RoomMembersListResponse
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent

class RoomMembersCall(
    private val api: RemoteServices,
    private val roomId: String,
    private val page: Int,
    private val keyword: String,
    private val sort: String,
    private val filter: String
) {
    suspend operator fun invoke(flowCollector: FlowCollector<UiEvent>) {
        // safeApiCall yields a UiEvent. Only SuccessResult and ErrorResult are handled below, and
        // any other subtype throws NoWhenBranchMatchedException.
        val callResult = ApiCallHelper.safeApiCall(api.gson) { CoursePageLoader(api, roomId, page, keyword, sort, filter)() }
        when (callResult) {
            is SuccessResult -> {
                val dto = callResult.data
                // Members without a user are dropped, and a null data list gives an empty list.
                // Missing counters default to 0 and a missing joinedAt to empty text. With no
                // meta, paging falls back to page 1 of 1, total 0 and 10 per page, so a reply of
                // three members without meta reports a total of 0.
                val response = RoomMembersListResponse(
                    members = dto.data?.mapNotNull { memberDto ->
                        memberDto.user?.toUserProfile()?.let { userProfile ->
                            RoomMember(
                                user = userProfile,
                                role = ParticipantRole.fromValue(memberDto.role),
                                totalSessionsAttended = memberDto.totalSessionsAttended ?: 0,
                                totalDurationMinutes = memberDto.totalDurationMinutes ?: 0,
                                joinedAt = memberDto.joinedAt.orEmpty()
                            )
                        }
                    }.orEmpty(),
                    currentPage = dto.meta?.currentPage ?: 1,
                    totalPages = dto.meta?.lastPage ?: 1,
                    totalCount = dto.meta?.total ?: 0,
                    perPage = dto.meta?.perPage ?: 10
                )
                flowCollector.emit(SuccessResult(response))
            }

            is ErrorResult -> flowCollector.emit(ErrorResult(callResult.error, null))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
