/*
 * Feeds events into the kind 7 updater, which shows error snackbars.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal suspend fun AIAssistantView.collectErrors() {
	viewModel?.eventStore?.collect(AssistantStateUpdater(this, 7))
}
