/*
 * Feeds message lists into the kind 0 updater; skipped without a view model.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal suspend fun AIAssistantView.collectMessages() {
	viewModel?.messagesFlow?.collect(AssistantStateUpdater(this, 0))
}
