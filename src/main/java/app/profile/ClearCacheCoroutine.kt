/*
 * Builds a UserProfileScope from viewModel.userFlow.repository and invokes it with the
 * IO-dispatcher scope, returning its result.
 */
package app.profile

import app.remote.UserProfileScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearCacheCoroutine(private val viewModel: ProfileViewModel) {
    suspend fun execute() =
        withContext(Dispatchers.IO) { UserProfileScope(viewModel.userFlow.repository)(this) }
}
