package app.remote

/**
 * One page of a course's members. CourseMembersLoader passes, in order: the course id (query), the page,
 * the search text (sortOrder), the role (category), the status (level), the sort (startDate) and the
 * sort order (endDate, not sent); blank filters are left out.
 */
class CourseListLoader(
    private val courseRepository: CourseRemoteSource2, 
    private val query: String, 
    private val pageNumber: Int,
    private val sortOrder: String, 
    private val category: String, 
    private val level: String,
    private val startDate: String, 
    private val endDate: String) {

    suspend operator fun invoke(): Any {
        // The page size is fixed at 10; no excluded roles or start-date range are sent.
        return courseRepository.apiService.getCourseMembers(
            query,
            pageNumber,
            10,
            startDate.ifBlank { null },
            sortOrder.ifBlank { null },
            level.ifBlank { null },
            category.ifBlank { null }?.let { listOf(it) },
            null,
            null,
            null
        )
    }
}
