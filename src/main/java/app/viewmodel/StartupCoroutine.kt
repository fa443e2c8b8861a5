/*
 * Sets loadState to LOADING, requests a DeferredCall for the owner, and reduces the results
 * through a StateReducer created with 0.
 */
package app.viewmodel

import app.base.LoadingState
import app.tasks.DeferredCall

class StartupCoroutine(val owner: AssistantViewModel){
    suspend fun run()
    {
        owner.loadState.update(null, LoadingState.LOADING)
        val raw = owner.request(DeferredCall(1, owner))
        val filter = StateReducer(owner, 0)
        raw.collect(filter)
    }
}
