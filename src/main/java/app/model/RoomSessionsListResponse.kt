/*
 * One page of room sessions with current page, total pages, total count and page size.
 */
package app.model

data class RoomSessionsListResponse(
    val sessions: List<RoomSession>,
    val currentPage: Int,
    val totalPages: Int,
    val totalCount: Int,
    val perPage: Int
)
