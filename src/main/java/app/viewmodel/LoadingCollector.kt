/*
 * Feeds the chat paging flag into the kind 2 updater; skipped without a view model.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal suspend fun AIAssistantView.collectLoading() {
	viewModel?.loadingNextPageFlow?.collect(AssistantStateUpdater(this, 2))
}
