/*
 * Verifies a phone OTP. It builds a request from the phone, code and session id, runs
 * UserProfileUpdateJob inside safeApiCall, and on success stores the returned profile locally
 * before reporting Unit.
 */
package app.remote

import app.mapper.toEntity
import app.result.ApiResult
import net.ralterex.medad.data.source.remote.model.UpdateUserPhoneVerifyOtpRequest
import app.result.ErrorResult
import app.result.SuccessResult

class VerifyPhoneOtpAction(
    private val phone: String,
    private val code: String,
    private val sessionId: String,
    private val repository: UserRepository
) {
    suspend operator fun invoke(): ApiResult<Unit> {
        val request = UpdateUserPhoneVerifyOtpRequest(
            phone,
            code,
            sessionId
        )


        val result = repository.gson.safeApiCall { UserProfileUpdateJob(repository, request) }


        return when (result) {
            is SuccessResult -> {
                val updatedProfile = result.data
                val liveSignal = updatedProfile.toEntity()
                // The profile is turned into an entity and handed to userDao only on success, so a
                // failed verification leaves local data untouched.
                repository.userDao.collectSignals(liveSignal)
                SuccessResult(Unit)
            }
            is ErrorResult -> ErrorResult(result.error, null)
        }
    }
}
