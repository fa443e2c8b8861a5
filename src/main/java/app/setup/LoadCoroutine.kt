package app.setup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores [requestId] as the app version the user skipped, on the IO dispatcher.
 */
suspend fun LoadCoroutine(owner: MainViewModel, requestId: String) {
    val viewModel = owner
    withContext(Dispatchers.IO) {
        viewModel.settings.saveSkippedVersion(requestId)
    }
}
