/*
 * One object is both a cold Flow and a no-argument action, chosen by kind. Collecting it streams
 * either a conversation's first message page or a course curriculum; invoking it acts only for
 * kind 19.
 */
package app.flow

import app.remote.ApiHolder
import app.remote.CurriculumCollector
import app.viewmodel.AssistantHost
import app.viewmodel.AssistantViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The curriculum of a course (GET courses/{course}/curriculum) as one UiEvent (made by
 * app.lesson.ui.ClickAction(viewModel, courseId), target: the course's ApiHolder). The AI assistant's kinds: 19, run after the user confirms, deletes the conversation
 * [key] (target: the AIAssistantView, an AssistantHost); 20 is the first page of the messages of the conversation
 * [key] (target: its AssistantViewModel), for AssistantViewModel.request.
 */
class ClickAction(
    private val kind: Int,
    private val target: Any?,
    private val key: Any?,
) : Flow<Any?>, () -> Unit {

    private val courseId: String get() = key as String

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // The page number 1 is fixed, so this flow always starts from the first page of the
            // conversation named by key.
            20 -> (target as AssistantViewModel).pager.getItem(1, key as String).collect(collector)
            else -> CurriculumCollector(target as ApiHolder, courseId).collect(collector)
        }
    }

    override fun invoke() {
        // A null viewModel on the host skips the deletion; every other kind does nothing when
        // invoked.
        if (kind == 19) (target as AssistantHost).viewModel?.deleteConversation(key as String)
    }
}
