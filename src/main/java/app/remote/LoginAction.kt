/*
 * Passes loginId and secret to the API's deleteInstructorImage call inside safeApiCall and returns
 * the wrapped Unit result.
 */
package app.remote

import app.result.ApiResult
class LoginAction(
    private val source: RemoteServices,
    private val loginId: String,
    private val secret: String
) {
    suspend operator fun invoke(): ApiResult<Unit> {
        return source.gson.safeApiCall { source.apiService.deleteInstructorImage(loginId, secret) }
    }
}
