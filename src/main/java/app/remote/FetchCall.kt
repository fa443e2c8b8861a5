/*
 * Sends an OTP request for a course and chapter and discards whatever the service returns.
 */
package app.remote

class FetchCall(
    private val repository: AuthApiServices,
    private val courseId: String,
    private val chapterId: String
) {
    suspend operator fun invoke() {
        repository.apiService.sendOtp(courseId, chapterId)
    }
}
