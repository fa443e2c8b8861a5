/*
 * Streams a chat reply: builds an AiChatStreamFlow from first together with the current session
 * and profile keys, which may be null, runs it as a state flow on the IO dispatcher, and collects
 * it with a SuspendingCollector that also receives second.
 */
package app.viewmodel

import app.coroutine.DispatcherOptions
import app.flow.FlowProducer
import app.flow.SuspendingCollector
import app.remote.AiChatStreamFlow
import app.remote.RemoteServices
import app.streams.StateFlowFactory

class PairedCoroutine(val owner: AssistantViewModel, val first: String, val second: String){
    suspend fun run()
    {
        val chatSource = owner.chatSource
        val sessionKey = owner.sessionKey.current() as String?
        val profileKey = owner.profileKey.current() as String?
        val services = chatSource.api as RemoteServices
        val stream = AiChatStreamFlow(first, sessionKey, profileKey, services, null)
        val producer = FlowProducer(stream)
        val flow = StateFlowFactory.create(producer, DispatcherOptions.io)
        val collector = SuspendingCollector(15, owner, second)
        flow.collect(collector)
    }
}
