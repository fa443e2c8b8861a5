/*
 * Starts following selection changes only when the chapters state's first value is a success.
 */
package app.contentmanagement

import androidx.lifecycle.viewModelScope
import app.base.SuccessState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun observeContentsCoroutine(viewModel: ManageContentsViewModel) {
    // first suspends until chaptersState yields a value, and any non-success value ends the call
    // without subscribing.
    if (viewModel.chaptersState.first() !is SuccessState<*>) {
        return
    }
    // launchIn returns at once and the collector runs until viewModelScope is cancelled, so each
    // passing call adds one more collector.
    viewModel.selectionState.observe()
        .onEach { viewModel.onSelectionChanged(it) }
        .launchIn(viewModel.viewModelScope)
}
