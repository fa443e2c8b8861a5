/*
 * Fetches the next page for AssignmentsViewModel. PageCollector kind 0 stores that page number
 * only on success and always clears loadingState.
 */
package app.usermanagement

import app.usermanagement.appkinds.AccessActionLambda
import app.usermanagement.appkinds.PageCollector

class LoadNextPageCoroutine(
    private val viewModel: AssignmentsViewModel,
) {
    suspend fun run() {
        viewModel.loadingState.value = true
        // With currentPage 2 this requests page 3; if the request fails, currentPage stays 2.
        val nextPage = viewModel.currentPage + 1
        val flow =
            viewModel.buildRequestFlow(
                AccessActionLambda(
                    nextPage,
                    1,
                    viewModel,
                ),
            )
        flow.collect(PageCollector(nextPage, 0, viewModel))
    }
}
