/*
 * Sets keyedLoadState to LOADING, requests a ClickAction carrying the key, and reduces the emitted
 * results through a StateReducer created with 1.
 */
package app.viewmodel

import app.flow.ClickAction
import app.base.LoadingState

class KeyedCoroutine(val owner: AssistantViewModel, val key: String){
    suspend fun run()
    {
        owner.keyedLoadState.update(null, LoadingState.LOADING)
        val raw = owner.request(ClickAction(20, owner, key))
        val filter = StateReducer(owner, 1)
        raw.collect(filter)
    }
}
