/*
 * Fetches the SubmitProgressAsync result on the IO dispatcher for the current course key and
 * member id. Both must already be set, or the non-null assertions throw NullPointerException.
 */
package app.usermanagement

import app.remote.SubmitProgressAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadFilterCoroutine(val viewModel: UserDetailsViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val courseKey = viewModel.courseKey!!
        val memberId = viewModel.memberId!!
        val service = viewModel.progressRepository.service
        return withContext(Dispatchers.IO) { SubmitProgressAsync(service, courseKey, memberId)() }
    }
}
