/*
 * Runs the course title and description update through safeApiCall and returns its result.
 */
package app.remote

internal suspend fun UpdatePrivoNoRepoCoroutine(courseSource: RemoteServices, courseId: String, title: String?, description: String?): Any {
    return courseSource.gson.safeApiCall { UpdatePrivoNoCoroutine(courseSource, courseId, title, description) }
}
