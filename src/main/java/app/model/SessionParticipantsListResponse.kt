/*
 * One page of session participants with current page, total pages, total count and page size.
 */
package app.model

data class SessionParticipantsListResponse(
    val participants: List<SessionParticipant>,
    val currentPage: Int,
    val totalPages: Int,
    val totalCount: Int,
    val perPage: Int,
)
