/*
 * Calls LoadProfileSuspend with the token flow's repository on the IO dispatcher and returns its
 * result to the caller.
 */
package app.profile

import app.remote.loadProfile as LoadProfileSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchDataCoroutine(private val viewModel: ProfileViewModel) {
    suspend fun execute() =
        withContext(Dispatchers.IO) { LoadProfileSuspend(viewModel.tokenFlow.repository) }
}
