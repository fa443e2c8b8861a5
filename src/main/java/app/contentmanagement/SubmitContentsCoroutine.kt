/*
 * Marks the update as loading, then builds a use-case flow that submits the chapter's title and
 * description. It collects that flow with ContentUiStateCollector in mode 0.
 */
package app.contentmanagement

import app.base.LoadingState

class SubmitContentsCoroutine(
    val viewModel: ManageContentsViewModel,
    val chapterId: String,
    val title: String,
    val description: String
) {

    suspend operator fun invoke() {
        // Loading is set before collection starts, so observers see it before any result arrives.
        viewModel.updateState.value = LoadingState
        val flow = viewModel.buildUseCaseFlow(SubmitContentsAction(viewModel, chapterId, title, description))
        flow.collect(ContentUiStateCollector(viewModel, chapterId, 0))
    }
}
