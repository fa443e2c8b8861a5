/*
 * Sends an OTP verification request and turns the response into a VerifyOtp model.
 */
package app.remote

import app.mapper.toUserProfile
import app.model.VerifyOtp
import net.ralterex.medad.data.source.remote.model.VerifyOtpRequest

class VerifyOtpRequestCall(
    private val repository: AuthApiServices,
    private val request: VerifyOtpRequest
) {
    suspend operator fun invoke(): VerifyOtp {
        val response = repository.apiService.verifyOtp(request)
        // A missing data field fails the call; a missing method becomes "unknown", a missing token
        // "" and a missing user a null profile.
        val data = response.data ?: throw IllegalStateException("Data field is null in VerifyOtp response")

        return VerifyOtp(
            method = data.method ?: "unknown",
            token = data.token ?: "",
            userProfile = data.user?.toUserProfile()
        )
    }
}
