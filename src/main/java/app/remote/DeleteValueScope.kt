/*
 * Deletes the course for key via the API inside safeApiCall.
 */
package app.remote

suspend fun deleteValueScope(repository: CourseRemoteSource2, key: String) = safeApiCall(repository.gson) {
    repository.apiService.deleteCourse(key)
}
