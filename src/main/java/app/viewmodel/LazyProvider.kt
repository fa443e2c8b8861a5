/*
 * Supplies a page load on demand: kind 0 builds a state flow on the IO dispatcher from a
 * ConversationPageLoader for the page, and any other kind asks the pager for the page under the
 * current session key.
 */
package app.viewmodel

import app.coroutine.DispatcherOptions
import app.flow.FlowProducer
import app.remote.ConversationPageLoader
import app.remote.RemoteServices
import app.streams.StateFlowFactory

class LazyProvider(val owner: AssistantViewModel, val page: Int, val kind: Int) : ()-> Any?{
    override fun invoke(): Any?
    {
        return when(kind){
            0->run {
                val services = owner.pageSource.api as RemoteServices
                StateFlowFactory.create(FlowProducer(ConversationPageLoader(services, page, null)), DispatcherOptions.io)
            }
            else->run {
                val pager = owner.pager
                val raw = owner.sessionKey.current()
                // The session key must be non-null here, or the !! throws before the pager is
                // called.
                pager.getItem(page, raw!! as String)
            }
        }
    }
}
