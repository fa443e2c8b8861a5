/*
 * Feeds conversations UiState into the kind 5 updater; skipped without a view model.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal suspend fun AIAssistantView.collectConversations() {
	viewModel?.conversationsFlow?.collect(AssistantStateUpdater(this, 5))
}
