/*
 * Calls UploadAvatarFlow on the IO dispatcher with the name, the value and a repository, and
 * returns its result.
 */
package app.profile

import app.remote.UploadAvatarFlow
import app.remote.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateProfileCoroutine(
    private val viewModel: ProfileViewModel,
    private val name: String,
    private val value: String
) {
    suspend fun execute() =
        withContext(Dispatchers.IO) {
            // The cast throws ClassCastException out of execute when preferences.instance is not a
            // UserRepository.
            UploadAvatarFlow(
                name, value,
                viewModel.preferences.instance as UserRepository
            )
        }
}
