/*
 * Marks assignmentsState as loading, requests currentPage through provider kind 1 and collects
 * with AssignmentPageCollector kind 1.
 */
package app.usermanagement

import app.base.LoadingState

class ReloadCoroutine(
    private val viewModel: AssignmentsViewModel,
) {
    suspend fun run() {
        viewModel.assignmentsState.value = LoadingState
        val flow = viewModel.buildRequestFlow(LoadRequestProvider(viewModel, 1))
        flow.collect(AssignmentPageCollector(viewModel, 1))
    }
}
