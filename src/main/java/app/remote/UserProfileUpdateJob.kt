/*
 * Verifies the phone with the request and maps the response to a UserProfile, without safeApiCall
 * wrapping.
 */
package app.remote

import app.mapper.toUserProfile
import app.model.UserProfile
import net.ralterex.medad.data.source.remote.model.UpdateUserPhoneVerifyOtpRequest

suspend fun UserProfileUpdateJob(dataSource: UserRepository, request: UpdateUserPhoneVerifyOtpRequest): UserProfile {
    return dataSource.apiService.verifyPhone(request).toUserProfile()
}
