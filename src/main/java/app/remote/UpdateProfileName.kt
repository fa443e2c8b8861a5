/*
 * Sends the name-update request to updateUserProfileName and maps the response with toUserProfile,
 * returning that profile.
 */
package app.remote

import app.mapper.toUserProfile
import net.ralterex.medad.data.source.remote.model.UpdateUserProfileNameRequest

class UpdateProfileName(
    private val repository: UserRepository,
    private val request: UpdateUserProfileNameRequest
) {
    suspend operator fun invoke() =
        repository.apiService.updateUserProfileName(request).toUserProfile()
}
