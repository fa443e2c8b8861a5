/*
 * Calls deleteAccessPlan with key and expirySeconds inside safeApiCall.
 */
package app.remote

suspend fun saveValueScope(
    repository: CourseRemoteSource2,
    key: String,
    expirySeconds: Int
) = safeApiCall(repository.gson) {
    repository.apiService.deleteAccessPlan(key, expirySeconds)
}
