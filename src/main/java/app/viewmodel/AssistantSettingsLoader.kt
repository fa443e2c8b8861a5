/*
 * Reads the stored AI button side and position on the IO dispatcher, copies them into
 * AIAssistantView's static fields, and then posts an action to the view.
 */
package app.viewmodel

import app.di3.AppComponent
import app.remote.PreferenceFlows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

/** Loads the stored AI button settings and applies them to [AIAssistantView]. */
class AssistantSettingsLoader(private val view: AIAssistantView) {

    suspend fun load() {
        val preferencesRepository =
            (AIAssistantView.getEntryPoint(view) as AppComponent).preferencesRepositoryProvider.get() as PreferenceFlows
        val fResult = withContext(Dispatchers.IO) {
            preferencesRepository.getAiButtonSettings()
        }

        val enabled = fResult.first
        val alpha = fResult.second
        // The stored values are used only as a complete pair. If either one is missing, both fall
        // back to the defaults, so a stored side never mixes with the default position.
        if (enabled != null && alpha != null) {
            AIAssistantView.isRightSide = enabled
            AIAssistantView.relativeY = alpha
            AIAssistantView.positionLoaded = true
        } else {
            // Nothing stored yet: fall back to the default placement.
            AIAssistantView.isRightSide = true
            AIAssistantView.relativeY = 0.85f
            AIAssistantView.positionLoaded = true
        }
        // The action is posted only after all three static fields are set, so it runs on the
        // view's thread with positionLoaded already true.
        view.post(AssistantViewAction(view, 8))
    }
}
