package app.remote

/**
 * The sortOrder value is sent as completionStatus, not as a sort field.
 */
class CourseListLoader(
    private val courseRepository: RemoteServices, 
    private val query: String, 
    private val pageNumber: Int,
    private val sortOrder: String, 
    private val category: String, 
    private val level: String,
    private val startDate: String, 
    private val endDate: String) {

    suspend operator fun invoke(): Any {
        // The page size is fixed at 10, and account and file filters are always sent as null.
        return courseRepository.apiService.getCourseMembers(
            search = query,
            page = pageNumber,
            size = 10,
            completionStatus = sortOrder,
            category = category,
            level = level,
            accountId = null,
            fileUuid = null,
            dateFrom = startDate,
            dateTo = endDate
        )
    }
}
