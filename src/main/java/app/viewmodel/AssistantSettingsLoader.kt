package app.viewmodel

import app.di3.AppComponent
import com.bumptech.glide.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

/** Loads the stored AI button settings and applies them to [AIAssistantView]. */
class AssistantSettingsLoader(private val view: AIAssistantView) {

    suspend fun load() {
        val preferencesRepository =
            (AIAssistantView.getEntryPoint(view) as AppComponent).preferencesRepositoryProvider.get()
        val fResult = withContext(Dispatchers.IO) {
            preferencesRepository.getAiButtonSettings()
        }

        val enabled = fResult.first
        val alpha = fResult.second
        // Only a stored pair is used; if either value is missing, both fall back to the defaults
        // below.
        if (enabled != null && alpha != null) {
            d_2.g = enabled
            d_2.h = alpha
            d_2.i = true
        } else {
            // Nothing stored yet: fall back to the default placement.
            d_2.g = true
            d_2.h = 0.85f
            d_2.i = true
        }
        // Posted so the view update runs on its UI thread after the values above are set.
        view.post(AssistantViewAction(view, 8))
    }
}
