/*
 * Sets the contents state to loading, runs the Gson decode job on the IO dispatcher, and then maps
 * its result to an empty, error or success state on the calling context. A successful load can
 * trigger a second load for a title.
 */
package app.contentmanagement.ui

import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.model.Unauthorized
import app.remote.GsonDecodeJob
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine that loads contents into [OnlineContentViewModel.contentsState] and,
 * when [title] is given, loads the contents for it after a successful load.
 */
suspend fun ContentsLoadCoroutine(
    viewModel: OnlineContentViewModel,
    query: String,
    title: String?
) {
    viewModel.contentsState.value = LoadingState

    // The network decode runs off the caller's dispatcher. The state writes before and after it
    // run on the caller's context.
    val result = withContext(Dispatchers.IO) {
        GsonDecodeJob(viewModel.apiHolder.apiService, query)
    }
    when (result) {
        is ErrorResult -> {
            // An Unauthorized error ends the load in the empty state instead of an error state.
            // The return skips the error-state assignment below.
            if (result.error is Unauthorized) {
                viewModel.contentsState.value = EmptyState
                return
            }
            viewModel.contentsState.value = ErrorState(
                errorMessageState = toErrorMessageState(
                    result.error
                )
            )
        }

        is SuccessResult -> {
            val contents = result.data
            viewModel.contentsState.value = SuccessState(
                contents
            )
            // The follow-up loadContents call happens only after a success, and only when a title
            // was passed. With a null title, the function ends once the success state is set.
            if (title != null) {
                viewModel.loadContents(query, title)
            }
        }
    }
}
