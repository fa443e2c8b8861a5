package app.remote

import app.remote.ApiCallHelper

/**
 * Runs a list request through safeCall and returns its result untyped.
 */
class FetchJsonList(
    private val repository: ApiHolder,
    private val first: String,
    private val second: String,
    private val third: ArrayList<String>
) {
    /**
     * The caller must cast the result to the event type it expects.
     */
    suspend operator fun invoke(): Any {
        // ApiCallHelper.safeCall is a suspend helper that runs the API call with the repository's Gson
        return ApiCallHelper.safeCall(
            repository.gson,
            SortChaptersCall(repository, first, second, third)::invoke
        )
    }
}
