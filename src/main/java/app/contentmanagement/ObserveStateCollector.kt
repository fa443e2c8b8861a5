/*
 * Turns the results of a chapter-contents flow into the view model's chaptersState, so the chapter
 * screen observes a UI state rather than raw results. Only kind 0 is handled. A collector built
 * with any other kind fails on its first value.
 */
package app.contentmanagement

import app.base.ErrorState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.Content
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 0: a chapter's contents result (ObserveStateRequest kind 4) becomes the chapter state:
 * the list on success, the error message on failure.
 */
class ObserveStateCollector(private val viewModel: ManageContentsViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Values that are neither SuccessResult nor ErrorResult fall through this when and
            // leave chaptersState unchanged.
            0 -> when (value) {
                is SuccessResult<*> -> {
                    // The data is cast unchecked to a list of Content; element types are not
                    // checked here.
                    @Suppress("UNCHECKED_CAST")
                    viewModel.chaptersState.value = SuccessState(value.data as List<Content>)
                }
                is ErrorResult<*> ->
                    viewModel.chaptersState.value = ErrorState(BaseViewModel.toErrorMessageState(value.error as ApiError))
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
