package app.remote

import app.domain.CacheFlushSource
import app.domain.CacheStore
import app.flow.FlowProducer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn

class PreferenceFlows(
    val appPreferences: CacheFlushSource,
    val userPreferences: CacheStore
) {
    val appDataStore = appPreferences.appDataFlow

    /**
     * sessionState and languageState are wrapped by FlowProducer with 6 and 7; upstream collection
     * runs on the IO dispatcher.
     */
    val sessionState = FlowProducer(6, appPreferences.sessionFlow).flowOn(Dispatchers.IO)
    
    val themeState = appPreferences.themeFlow.flowOn(Dispatchers.IO)
    
    val languageState = FlowProducer(7, appPreferences.languageFlow).flowOn(Dispatchers.IO)
    
    val loginState = userPreferences.loginFlow.flowOn(Dispatchers.IO)
    
    val profileState = userPreferences.profileFlow.flowOn(Dispatchers.IO)

    /**
     * With no replay or buffer, an emit suspends until subscribers receive it, and values sent
     * with no subscriber are lost.
     */
    val store = MutableSharedFlow<Any>()

    /**
     * Read-only view of store, so consumers cannot emit.
     */
    val sharingConfig = store.asSharedFlow()
}
