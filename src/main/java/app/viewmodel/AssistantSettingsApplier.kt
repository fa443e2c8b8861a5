/*
 * Looks up the preferences repository through the view's entry point and saves both values on the
 * IO dispatcher, passing enabled as the button side and alpha as its vertical position.
 */
package app.viewmodel

import app.di3.AppComponent
import app.remote.PreferenceFlows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

/** Writes [enabled] and [alpha] to the AI button settings. */
class AssistantSettingsApplier(
    private val view: AIAssistantView,
    private val enabled: Boolean,
    private val alpha: Float,
) {

    suspend fun apply() {
        val preferencesRepository =
            (AIAssistantView.getEntryPoint(view) as AppComponent).preferencesRepositoryProvider.get() as PreferenceFlows
        withContext(Dispatchers.IO) {
            preferencesRepository.saveAiButtonSettings(enabled, alpha)
        }
    }
}
