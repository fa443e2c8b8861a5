package app.remote

import android.support.v4.media.session.toUserProfile
import net.ralterex.medad.data.source.remote.model.UpdateUserPhoneVerifyOtpRequest

/**
 * This call is not wrapped in safeApiCall, so network or parse failures propagate to the caller.
 */
suspend fun UserProfileUpdateJob(dataSource: UserRepository, request: UpdateUserPhoneVerifyOtpRequest): Any? {
    return toUserProfile(dataSource.apiService.verifyPhone(request))
}
