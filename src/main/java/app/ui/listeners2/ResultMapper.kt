/*
 * Runs one of four side effects on target, chosen by kind, and always returns Unit whatever the
 * input. Kind 0 moves a RelativeLayout view's anchoring, and kind 1 opens a picked conversation in
 * an AIAssistantView. Kind 2 and every other kind set a loading flag to false. data and target
 * must have the types each branch casts to, or the cast throws.
 */
package app.ui.listeners2

import android.widget.RelativeLayout
import app.model.AiConversation
import app.rooms.ui.RoomListViewModel
import app.rooms.ui2.AccessCourseRequest
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

class ResultMapper(
    val kind: Int,
    val target: Any?
): (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        when(kind) {
            0 -> {
                val params = target as RelativeLayout.LayoutParams
                // true anchors the view to the parent's bottom and false to its end. The opposite
                // rule is removed, so the two never apply together.
                if(data as Boolean) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_END)
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
            }
            1 -> {
                val conversation = data as AiConversation
                val view = target as AIAssistantView
                // History closes before the conversation opens. If viewModel is null, only the
                // close happens.
                view.closeHistory()
                view.viewModel?.openConversation(conversation.id, conversation.title)
            }
            2 -> (target as RoomListViewModel).loadingFlag.value = false
            else -> (target as AccessCourseRequest).loadingState.value = false
        }
        return Unit
    }

}
