/*
 * Marks pageState as loading, runs the course request (provider kind 0) and hands the results to
 * AssignmentPageCollector kind 0.
 */
package app.usermanagement

import app.base.LoadingState

class LoadStateCoroutine(
    private val viewModel: AssignmentsViewModel,
) {
    suspend fun run() {
        viewModel.pageState.value = LoadingState
        val flow = viewModel.buildRequestFlow(LoadRequestProvider(viewModel, 0))
        flow.collect(AssignmentPageCollector(viewModel, 0))
    }
}
