/*
 * Builds the assistant's conversation flow only when invoked, reading the view model's services
 * and current page at that moment, so each call uses the page as it stands then.
 */
package app.tasks

import app.coroutine.DispatcherOptions
import app.flow.FlowProducer
import app.remote.ConversationPageLoader
import app.remote.RemoteServices
import app.streams.StateFlowFactory
import app.viewmodel.AssistantViewModel

/**
 * A request built only when called (for AssistantViewModel.request). Kind 1, the only kind: the
 * AI assistant's conversation history at its current page (GET ai/conversations), on the io
 * dispatcher, as StartupCoroutine loads it.
 */
class DeferredCall(val kind: Int, val owner: Any) : () -> Any? {
    override fun invoke(): Any? {
        // owner must be an AssistantViewModel whose dispatchHolder holds RemoteServices, or these
        // casts throw; kind is never read.
        val viewModel = owner as AssistantViewModel
        val services = viewModel.dispatchHolder.target as RemoteServices
        return StateFlowFactory.create(FlowProducer(ConversationPageLoader(services, viewModel.conversationPage, null)), DispatcherOptions.io)
    }
}
