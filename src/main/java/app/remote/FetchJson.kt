package app.remote

/**
 * Runs the course-progress request for the given key through the shared execute wrapper.
 */
class FetchJson(private val source: ApiServices3, private val key: String) {
    suspend operator fun invoke() = source.gson.execute { source.apiService.getCourseProgress(key) }
}
