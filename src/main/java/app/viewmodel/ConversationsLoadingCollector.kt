/*
 * Feeds the conversations paging flag into the kind 6 updater; skipped without a view model.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal suspend fun AIAssistantView.collectConversationsLoading() {
	viewModel?.conversationsLoadingFlow?.collect(AssistantStateUpdater(this, 6))
}
