/*
 * Runs observeState each time the owner reaches STARTED and cancels it when the owner drops below
 * STARTED. The call suspends until the owner is destroyed.
 */
package app.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal suspend fun collectOnStart(
	owner: LifecycleOwner,
	view: AIAssistantView,
) {
	owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
		observeState(view)
	}
}
