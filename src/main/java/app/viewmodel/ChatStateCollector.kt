/*
 * Feeds the chat UiState into the kind 1 updater; skipped without a view model.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal suspend fun AIAssistantView.collectChatState() {
	viewModel?.uiStateFlow?.collect(AssistantStateUpdater(this, 1))
}
