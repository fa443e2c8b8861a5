/*
 * Produces a value on demand for one of ten targets chosen by kind, casting target to the type
 * that branch needs. Most branches build data sources from the target's current page, sort state
 * and filters. These include a conversation page flow run on the IO dispatcher, and room and
 * session queries, some wrapped together with their view model. Kinds 3 and 4 instead show a
 * dialog with the user's full phone number, wire its two buttons and return Unit. Branches that
 * read nullable ids with !! throw when those ids are unset.
 */
package app.ui.listeners2

import android.view.View
import app.binding3.DownloadsItemBinding
import app.common.AppUtils
import app.flow.FlowProducer
import app.lesson.ui.ClickHandler
import app.model.ParticipantRole
import app.remote.ConversationPageLoader
import app.remote.RemoteServices
import ua.RoomCreateViewModel
import app.rooms.ui.AccessOwnerRequest
import app.rooms.ui.BranchingFlow
import app.rooms.ui.DismissClickListener
import app.rooms.ui.JoinedRoomsViewModel
import app.rooms.ui.RoomListViewModel
import app.rooms.ui.SessionFilterViewModel
import app.rooms.ui2.AccessCourseRequest
import app.rooms.ui2.AccessFlowWrapper2
import app.ui.management.ClickAction
import app.viewmodel.AssistantViewModel
import com.bhuvaneshw.pdf.ui.PdfViewerContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import net.ralterex.medad.auth.OtpFragment
import net.ralterex.medad.auth.RegistrationDetailsFragment

class ValueSupplier(
    val kind: Int,
    val target: Any?
): () -> Any {

    override fun invoke(): Any = when(kind) {
        0 -> i.e_2(
            (target as PdfViewerContainer).getContext()
        )
        // Each call builds a new loader and FlowProducer for the view model's current
        // conversationId, and dispatchHolder.target must be a RemoteServices. flowOn moves the
        // upstream work onto Dispatchers.IO, while the collector keeps its own context.
        1 -> (target as AssistantViewModel).run {
            ConversationPageLoader(
                remoteServices = dispatchHolder.target as RemoteServices,
                aiConversationId = conversationId,
                null
            ).let {
                // create flow instance
                FlowProducer(it)
            }.flowOn(Dispatchers.IO)
        }
        // Kinds 2 and 5 just return the current value of a state holder, with no side effect.
        2 -> (target as RoomCreateViewModel).flow.value
        3 -> {
            (target as OtpFragment).let {
                // create dialog binding instance
                DownloadsItemBinding.inflate(it.layoutInflater)
            }.apply {
                // The number is "+" followed by the country code and the number; for example, code
                // 44 and number 7700 give "+447700".
                firstText.setText(
                    "+${target.sharedViewModel.phoneCountryCode}${target.sharedViewModel.phoneNumber}"
                )
                // The dialog that showBindingDialog returns goes to both button listeners so they
                // can act on it, and ClickHandler also gets the fragment.
                AppUtils.showBindingDialog(
                    context = target.requireContext(),
                    binding = this,
                    cancellable = true
                ).also {
                    secondButton.setOnClickListener(
                        ClickHandler(
                            kind = 4,
                            target = it,
                            implicitTarget = target
                        )
                    )
                    firstButton.setOnClickListener(
                        ClickAction(
                            kind = 27,
                            arg = it
                        )
                    )
                }
            }
            // The dialog is not returned; the branch yields Unit.
            Unit
        }
        4 -> {
            // create dialog binding instance
            DownloadsItemBinding.inflate(
                (target as RegistrationDetailsFragment).layoutInflater
            ).apply {
                // Works as in kind 3, except that sharedViewModel is read through value and the
                // second text line is hidden.
                firstText.setText(
                    "+${target.sharedViewModel.value.phoneCountryCode}${target.sharedViewModel.value.phoneNumber}"
                )
                secondText.visibility = View.GONE
                AppUtils.showBindingDialog(
                    context = target.requireContext(),
                    binding = this,
                    cancellable = true
                ).also {
                    secondButton.setOnClickListener(
                        ClickHandler(
                            kind = 6,
                            target = it,
                            implicitTarget = target
                        )
                    )
                    firstButton.setOnClickListener(
                        DismissClickListener(
                            kind = 1,
                            dialog = it
                        )
                    )
                }
            }
            Unit
        }
        5 -> (target as SessionFilterViewModel).resourceProvider.value
        // roomId must be set, or !! throws. userId and query come from the second components of
        // startDate and endDate, and are null when those are null.
        6 -> (target as RoomListViewModel).run {
            BranchingFlow(
                flow = roomSource.getRoomHash(
                    roomId = roomId!!,
                    pageNumber = currentPage,
                    sortId = sortState.value.id,
                    userId = startDate?.second,
                    query = endDate?.second
                ),
                target = this,
                kind = 1
            )
        }
        7 -> (target as AccessOwnerRequest).run {
            sessionRepository.getRoomItems(
                roomId = roomId!!,
                page = page,
                sortId = sortState.value.id,
                role = when(userRole) {
                    // userRole becomes a lowercase role string. Any other value, including null,
                    // sends role as null.
                    ParticipantRole.OWNER -> "owner"
                    ParticipantRole.OPERATOR -> "operator"
                    ParticipantRole.PROVIDER -> "provider"
                    ParticipantRole.USER -> "user"
                    else -> null
                },
                participantId = selectedUserHashId
            )
        }
        // queryText and codeText must be set, or !! throws. role is the string of selectedRole
        // when it is non-null, and null otherwise.
        8 -> (target as JoinedRoomsViewModel).run { repository.getRoomSessionItems(
            page = currentPage,
            userId = queryText!!,
            sessionId = codeText!!,
            sortId = firstJoinSortState.value.id,
            role = selectedRole?.let { it.toString() },
            roomId = selectedUserId
        ) }
        else -> {
            // pendingQuery and searchQuery are passed as userId and sessionId. The second
            // components of sortKey and sortDirection go in as private and status, and are null
            // when those are null.
            val request = target as AccessCourseRequest
            val flow = request.repository.fetchSessions(
                options = request.currentPage,
                sortType = request.sortState.value.id,
                userId = request.pendingQuery,
                sessionId = request.searchQuery,
                private = request.sortKey?.second,
                status = request.sortDirection?.second
            )
            // The flow is wrapped together with its request, with 1 as the third argument.
            AccessFlowWrapper2(flow, request, 1)
        }
    }

}
