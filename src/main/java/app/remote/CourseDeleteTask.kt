/*
 * Sends the stored query string to deleteCourseInstitute and discards the response.
 */
package app.remote

class CourseDeleteTask(
    private val services: CourseRemoteSource2,
    private val query: String,
) {
    suspend operator fun invoke() {
        services.apiService.deleteCourseInstitute(
            query
        )
    }
}
