/*
 * Uploads the given multipart part through uploadAvatar and maps the response to a UserProfile,
 * and any exception reaches the caller.
 */
package app.remote

import app.model.UserProfile
import app.mapper.toUserProfile

class UserProfileByIdFetch(
    private val services: UserRepository,
    private val userId: okhttp3.MultipartBody.Part
) {


    suspend operator fun invoke(): UserProfile {
        return services.apiService.uploadAvatar(
            userId,
        ).toUserProfile()
    }

}
