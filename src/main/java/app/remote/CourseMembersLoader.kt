/*
 * Loads one filtered, sorted page of course members. It passes every constructor filter to the
 * member-list call through ApiCallHelper.execute, converts each member to a CourseUser, and emits
 * a single CourseMembersListResponse, or re-emits the error without data.
 */
package app.remote

import app.mapper.toUserProfile
import app.model.AccessTarget
import app.model.MemberRole
import app.model.CourseMembersListResponse
import app.model.CourseUser
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.data.source.remote.model.CourseMembersListResponseDto

internal class CourseMembersLoader(
    private val source: CourseRemoteSource2,
    private val courseId: String,
    private val page: Int,
    private val query: String,
    private val role: String,
    private val status: String,
    private val sortBy: String,
    private val sortOrder: String
) {

    suspend operator fun invoke(scope: FlowCollector<UiEvent>) {
        val result = ApiCallHelper.execute(source.gson) { CourseListLoader(source, courseId, page, query, role, status, sortBy, sortOrder)() }

        when (result) {
            is SuccessResult -> {
                // The success payload must be a CourseMembersListResponseDto, otherwise this cast
                // throws.
                val dto = result.data as CourseMembersListResponseDto
                val meta = dto.meta
                // Absent metadata defaults to page 1 of 1, a total of 0 and 20 per page.
                val currentPage = meta?.currentPage ?: 1
                val lastPage = meta?.lastPage ?: 1
                val total = meta?.total ?: 0
                val perPage = meta?.perPage ?: 20

                // A member is kept only when both its id and its mapped user profile are non-null;
                // null entries and incomplete members are filtered out.
                val items = dto.data?.mapNotNull { it?.let { member ->
                    val userDto = member.user
                    val user = userDto?.let { u -> u.toUserProfile() }
                    val memberId = member.id
                    if (memberId != null && user != null) {
                        CourseUser(
                            id = memberId,
                            user = user,
                            role = MemberRole.parse(member.role),
                            status = when (member.status) {
                                "active" -> AccessTarget.ACTIVE
                                "inactive" -> AccessTarget.EXPIRED
                                else -> AccessTarget.UNKNOWN
                            },
                            createdAt = member.createdAt ?: ""
                        )
                    } else null
                } } ?: emptyList()

                // The paging values come from the metadata, not from the filtered item count, so
                // the total can exceed the items shown.
                scope.emit(SuccessResult(
                    data = CourseMembersListResponse(items, currentPage, lastPage, total, perPage)
                ))
            }

            is ErrorResult -> scope.emit(ErrorResult(error = result.error, data = null))
        }
    }
}
