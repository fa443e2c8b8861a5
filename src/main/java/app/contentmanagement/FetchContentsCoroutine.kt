/*
 * Asks the repository to cancel the tagged uploads of a chapter. On an error result it sends an
 * error snackbar event with a message built from the error; a success does nothing.
 */
package app.contentmanagement

import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult

class FetchContentsCoroutine(val viewModel: ManageContentsViewModel, val chapterId: String) {

    suspend operator fun invoke() {
        when (val result = viewModel.contentsCache.repository.cancelTaggedUploads(chapterId)) {
            is SuccessResult -> {}
            is ErrorResult -> {
                viewModel.sendEvent(ShowErrorSnack(viewModel.errorMessage(result.error)))
            }
        }
    }
}
