/*
 * Dispatches a click to one of several unrelated actions, chosen by the integer passed as the
 * first constructor argument. One listener class therefore serves lesson content, wallet rows,
 * dialogs, the assistant input, the add-room-user form and participant rows. The second and third
 * arguments carry whatever objects that action needs, and each branch casts them to the types it
 * expects, so pairing a code with objects of other types throws a ClassCastException on click. No
 * state is kept between clicks; every effect goes to the passed-in objects.
 */
package app.lesson.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.assistant.AssistantViewBinding
import app.common.ValidationUtils
import app.model.Content
import app.model.CourseItem
import app.model.WalletTransaction
import app.rooms.ui.AddRoomUserTask
import app.rooms.ui.ParticipantViewHolder
import app.ui.adapter.MixedListAdapter
import app.viewmodel.ChatMessageUiModel
import app.wallet.TransactionViewHolder
import core.base.AddRoomUserBinding
import net.ralterex.medad.R
import net.ralterex.medad.ai_assistant.ui.AIAssistantView
import net.ralterex.medad.auth.OtpFragment
import net.ralterex.medad.auth.RegistrationDetailsFragment
import net.ralterex.medad.online_session.OnlineSessionActivity
import net.ralterex.medad.rooms.entry.RoomUsersFragment
import java.util.UUID
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ClickHandler(
    private val javaClass: Int,
    private val view: Any,
    private val javaClass1: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any code not matched below, including negatives and values above 7, falls through to the
        // participant-row branch.
        when (javaClass) {
            0 -> {
                val frag = view as LessonFragment
                val session = frag.viewModel.selection.value
                // Does nothing when the lesson view model has no selected session; otherwise the
                // request and its result handler both get the same view model, session and content
                // id.
                if (session != null) {
                    val contentViewModel = frag.contentViewModel
                    val contentId = (javaClass1 as Content).id
                    contentViewModel.launchCollect(
                        contentViewModel.scope,
                        ContentRequest(contentViewModel, session, contentId),
                        ContentResultHandler(contentViewModel, session, contentId)
                    )
                }
                return
            }

            1 -> {
                val vh = view as TransactionViewHolder

                // RecyclerView reports -1 (NO_POSITION) while the holder has no bound adapter
                // position, for example during a removal animation, and getItem would fail on it.
                val pos: Int = vh.bindingAdapterPosition
                if (pos == -1) return

                val adapter = javaClass1 as MixedListAdapter
                val currentItem = adapter.getItem(pos) as WalletTransaction
                // The adapter's dependency set holds the ids of expanded transactions, so the
                // expanded state survives rebinding; isExpanded is the state before this click.
                val expandedSet = adapter.dependency
                val isExpanded = expandedSet.contains(currentItem.id)

                if (isExpanded) {
                    expandedSet.remove(currentItem.id)
                } else {
                    expandedSet.add(currentItem.id)
                }

                // Example: a collapsed row has isExpanded false, so its id is added, the chevron
                // turns to 180 degrees and the message fades in as VISIBLE; a second click
                // reverses all three.
                val newRotation = if (!isExpanded) 180f else 0f
                vh.binding.ivChevron.animate()
                    .rotation(newRotation)
                    .setDuration(250)
                    .setInterpolator(AnticipateOvershootInterpolator(1.0f))
                    .start()

                val transition = TransitionSet().apply {
                    addTransition(Fade(if (!isExpanded) Fade.IN else Fade.OUT))
                    addTransition(ChangeBounds())
                    setDuration(250L)
                }

                // The delayed transition must begin before the visibility change so that the
                // change is captured and animated.
                TransitionManager.beginDelayedTransition(vh.binding.main, transition)
                vh.binding.tvMessage.visibility = if (!isExpanded) View.VISIBLE else View.GONE
            }

            2 -> {
                (view as Dialog).dismiss()
                (javaClass1 as OnlineSessionActivity).finish()
                return
            }

            3 -> {
                val self = view as AIAssistantView
                val viewModel = self.viewModel
                // A null view model skips the stop check and goes on to the send path, where only
                // the input is cleared.
                if (viewModel != null) {
                    val isGenerating = viewModel.isGenerating
                    // While a reply is being generated the button stops it instead of sending.
                    if (isGenerating != null && isGenerating.value) {
                        self.viewModel?.stopGeneration()
                        return
                    }
                }

                val binding = javaClass1 as AssistantViewBinding
                val selectionRight = binding.messageInput.text.toString()
                if (!selectionRight.isBlank()) {
                    val assistantViewModel = self.viewModel
                    if (assistantViewModel != null && !selectionRight.isBlank()) {
                        // Any earlier generation job is cancelled before the new one replaces it,
                        // so generationJob only ever refers to the latest run.
                        assistantViewModel.generationJob?.cancel()

                        val userMsgId = UUID.randomUUID().toString()
                        val userMessage = ChatMessageUiModel(userMsgId, selectionRight, true, false, false)
                        assistantViewModel.messages.update { list -> list + userMessage }

                        // A second entry with empty text is appended after the typed message, and
                        // generate receives its id, tying the run to that entry.
                        val thinkingMsgId = UUID.randomUUID().toString()
                        val thinkingMessage = ChatMessageUiModel(thinkingMsgId, "", false, true, false)
                        assistantViewModel.messages.update { currentList -> currentList + thinkingMessage }

                        // The generating flag is set before the job starts, so a click arriving
                        // meanwhile takes the stop branch.
                        assistantViewModel.isGeneratingState.value = true
                        assistantViewModel.generationJob = assistantViewModel.viewModelScope.launch {
                            assistantViewModel.generate(selectionRight, thinkingMsgId)
                        }
                    }

                    // Input is cleared and the keyboard hidden even when the view model is null;
                    // blank input leaves both untouched.
                    val input = binding.messageInput
                    input.text.clear()

                    val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(input.windowToken, 0)
                }
                return
            }

            4 -> {
                (view as Dialog).dismiss()
                val fragment = javaClass1 as OtpFragment
                fragment.findNavController().popBackStack()
                return
            }

            // Dismisses the dialog first, then runs the supplied callback.
            5 -> {
                (view as Dialog).dismiss()
                (javaClass1 as () -> Unit)()
                return
            }

            6 -> {
                (view as Dialog).dismiss()
                (javaClass1 as RegistrationDetailsFragment).findNavController().popBackStack(2131363851, false)
                return
            }

            7 -> {
                val fragment = view as RoomUsersFragment
                val bind = javaClass1 as AddRoomUserBinding
                val name = bind.etName.text.toString()
                // The error line is hidden first so that a message from an earlier attempt does
                // not linger after a valid submit.
                bind.tvError.visibility = View.GONE
                if (name.isEmpty()) {
                    bind.tvError.text = fragment.getString(R.string.name_required)
                    bind.tvError.visibility = View.VISIBLE
                } else if (!ValidationUtils.isValid(name)) {
                    bind.tvError.text = fragment.getString(R.string.name_must_be_english)
                    bind.tvError.visibility = View.VISIBLE
                } else {
                    // An unchecked group (id -1) or any other button maps to "user".
                    val role = when (bind.rgRole.checkedRadioButtonId) {
                        R.id.rbRoleOperator -> "operator"
                        R.id.rbRoleProvider -> "provider"
                        else -> "user"
                    }
                    val usersViewModel = fragment.usersViewModel
                    val roomId = usersViewModel.roomId
                    // Without a room id the submit does nothing further and shows no error.
                    if (!roomId.isNullOrEmpty()) {
                        usersViewModel.viewModelScope.launch(block = AddRoomUserTask(usersViewModel, name, role))
                    }
                }
                return
            }

            else -> {
                val holder = view as ParticipantViewHolder
                val participant = javaClass1 as CourseItem
                // Forwards the row's item to the holder's listener.
                holder.listener.onParticipantClick(participant)
                return
            }
        }
    }
}
