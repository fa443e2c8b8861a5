/*
 * Fetches course details for the key through source.gson.execute and returns that outcome.
 */
package app.remote

class FetchJson(private val source: RemoteServices, private val key: String) {
    suspend operator fun invoke() = source.gson.execute { source.apiService.getCourseDetails(key) }
}
