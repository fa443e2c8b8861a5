/*
 * Switches to Dispatchers.IO, runs UpdateProfileNameAsync with the given first and last names, and
 * returns its result unchanged.
 */
package app.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadAvatarFlow(
    private val firstName: String,
    private val lastName: String,
    private val repository: UserRepository
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        UpdateProfileNameAsync(firstName, lastName, repository).invoke()
    }
}
