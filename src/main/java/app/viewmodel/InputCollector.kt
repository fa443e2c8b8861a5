/*
 * Feeds the input flow into the fallback branch, which sets the selected conversation id.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal suspend fun AIAssistantView.collectInput() {
	viewModel?.inputFlow?.collect(AssistantStateUpdater(this, 8))
}
