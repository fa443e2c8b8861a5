/*
 * Each time the given AssistantBaseActivity reaches RESUMED, starts a fresh
 * StateObserverContinuation, cancelling it when the activity leaves that state.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollectContinuation(
    private val viewModel: AssistantBaseActivity<*>
) {
    suspend operator fun invoke() {
        viewModel.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            StateObserverContinuation(viewModel)()
        }
    }
}
