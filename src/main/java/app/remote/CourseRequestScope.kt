package app.remote

import kotlinx.coroutines.CoroutineScope

class CourseRequestScope(
    private val services: CourseRemoteSource2,
    private val query: String,
    private val limit: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // DELETE courses/{course}/access-plans/devices/{activation}: query is the course, limit the
        // activation's id.
        // The int limit is passed as courseName; the result is returned untyped, so callers must
        // cast it.
        return ApiCallHelper.callApi(services.gson) {
            services.apiService.removeAccessPlanDevice(
                query,
                limit
            )
        }
    }
}
