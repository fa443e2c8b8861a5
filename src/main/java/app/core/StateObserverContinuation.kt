/*
 * Collects restartEvents' store events into an EventCollector with label 0; returns Nothing, so it
 * only ends when cancelled or failing.
 */
package app.core

class StateObserverContinuation(
    private val viewModel: AssistantBaseActivity<*>
) {
    suspend operator fun invoke(): Nothing {
        val state = viewModel.restartEvents
        state.store.events.collect(EventCollector(0, viewModel))
    }
}
