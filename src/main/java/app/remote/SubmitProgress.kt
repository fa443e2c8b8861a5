/*
 * Calls removeCourseMember with the key and limit, and discards its return value.
 */
package app.remote

class SubmitProgress(
    private val source: RemoteServices,
    private val key: String,
    private val limit: Int
) {
    suspend operator fun invoke() {
        source.apiService.removeCourseMember(key, limit)
    }
}
