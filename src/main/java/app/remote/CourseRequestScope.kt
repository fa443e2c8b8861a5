package app.remote

import kotlinx.coroutines.CoroutineScope

class CourseRequestScope(
    private val services: CourseRemoteSource2,
    private val query: String,
    private val limit: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // GET courses/{course}/members/{member}: query is the course, limit the member's id; the
        // result is returned untyped, so callers must cast it.
        return ApiCallHelper.callApi(services.gson) {
            services.apiService.getCourseMemberDetails(query, limit)
        }
    }
}
