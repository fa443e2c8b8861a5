/*
 * One page of course users with current page, total pages, total count and page size.
 */
package app.model

data class CourseMembersListResponse(
    val members: List<CourseUser>,
    val currentPage: Int,
    val totalPages: Int,
    val totalCount: Int,
    val perPage: Int
)
