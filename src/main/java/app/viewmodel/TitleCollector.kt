/*
 * Feeds the title into the kind 3 updater, which falls back to a default text.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal suspend fun AIAssistantView.collectTitle() {
	viewModel?.titleFlow?.collect(AssistantStateUpdater(this, 3))
}
