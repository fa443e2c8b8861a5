package app.remote

import app.model.UserProfile

class UserProfileByIdFetch(
    private val services: UserRepository,
    private val userId: Ja.s_2
) {


    /**
     * Failures are not wrapped; any exception from the call or mapping reaches the caller.
     */
    suspend operator fun invoke(): UserProfile {
        return services.apiService.uploadAvatar(
            avatar = userId,
        ).toUserProfile()
    }

}
