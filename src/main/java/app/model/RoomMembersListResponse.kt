/*
 * One page of room members with current page, total pages, total count and page size.
 */
package app.model

data class RoomMembersListResponse(
    val members: List<RoomMember>,
    val currentPage: Int,
    val totalPages: Int,
    val totalCount: Int,
    val perPage: Int,
)
