package app.rooms.ui

import app.base.LoadingState
import app.tasks.ReloadRequest
import app.ui.ReloadCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Puts [owner] into the loading state and collects a fresh fetch.
 */
class ResetStateCoroutine(
    val owner: PagingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loading state is set first so old content is replaced by the loading indicator
        // before the fresh fetch arrives.
        owner.loadState.value = LoadingState
        val page = owner.fetchPage(ReloadRequest(8, owner))
        page.collect(ReloadCollector(22, owner))
    }
}
