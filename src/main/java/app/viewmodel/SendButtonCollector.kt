/*
 * Feeds the sending flag into the kind 4 updater; skipped without a view model.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal suspend fun AIAssistantView.collectSendButton() {
	viewModel?.sendEnabledFlow?.collect(AssistantStateUpdater(this, 4))
}
