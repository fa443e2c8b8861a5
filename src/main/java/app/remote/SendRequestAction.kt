/*
 * Passes first and second, in that order, to the API's deleteChapter call inside safeApiCall and
 * returns the wrapped Unit result.
 */
package app.remote

import app.result.ApiResult
class SendRequestAction(
    private val source: ApiHolder,
    private val first: String,
    private val second: String
) {
    suspend operator fun invoke(): ApiResult<Unit> {
        return source.gson.safeApiCall { source.apiService.deleteChapter(first, second) }
    }
}
