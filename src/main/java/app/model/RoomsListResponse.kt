/*
 * One page of rooms with current page, total pages, total count and page size.
 */
package app.model

data class RoomsListResponse(
    val rooms: List<Room>,
    val currentPage: Int,
    val totalPages: Int,
    val totalCount: Int,
    val perPage: Int,
)
