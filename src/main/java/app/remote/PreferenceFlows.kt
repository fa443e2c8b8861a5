/*
 * Exposes preference flows from the app and user stores, moving most of their upstream work to
 * Dispatchers.IO, and forwards reads and writes of the AI-button settings to appPreferences.
 */
package app.remote

import app.domain.CacheFlushSource
import app.domain.CacheStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn

class PreferenceFlows(
    val appPreferences: CacheFlushSource,
    val userPreferences: CacheStore
) {
    /**
     * Unlike the flows below, appDataFlow is exposed without flowOn, so it runs in the collector's
     * context.
     */
    val appDataStore = appPreferences.appDataFlow

    val sessionState = appPreferences.sessionFlow.flowOn(Dispatchers.IO)
    
    val themeState = appPreferences.themeFlow.flowOn(Dispatchers.IO)
    
    val languageState = appPreferences.languageFlow.flowOn(Dispatchers.IO)
    
    val loginState = userPreferences.loginFlow.flowOn(Dispatchers.IO)
    
    val profileState = userPreferences.profileFlow.flowOn(Dispatchers.IO)

    /**
     * It is created with default settings and so has no replay: values emitted with no collector
     * are lost, and late collectors of sharingConfig miss earlier values.
     */
    val store = MutableSharedFlow<Any>()

    suspend fun getAiButtonSettings(): Pair<Boolean?, Float?> = appPreferences.readAiButtonSettings()

    suspend fun saveAiButtonSettings(isRightSide: Boolean, y: Float) = appPreferences.saveAiButtonSettings(isRightSide, y)

    val sharingConfig = store.asSharedFlow()
}
