package app.rooms.ui

import app.rooms.ui.PageFetchContinuation
import app.requests.PageRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Marks [owner] as loading and collects the page after its current one.
 */
class SetLoadingFlagCoroutine(
    val owner: PagingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is raised before the fetch starts so the UI shows loading while the request
        // runs.
        owner.loadInProgressState.value = true
        // The page number is taken once and passed to both the request and the continuation, so
        // they agree even if the current page changes meanwhile.
        val next = owner.currentPage + 1
        owner.fetchPage(PageRequest(next, 5, owner)).collect(PageFetchContinuation(next, 4, owner))
    }
}
