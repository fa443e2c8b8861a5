/*
 * Runs one deferred call picked by kind against its target. Kind 0 saves an access through the
 * fragment's dialog binding. Every other kind calls one view model's repository and returns the
 * result. The id goes into every call. AccessesStateCollector builds kind 0 with a force-update
 * plan id and hands it to the confirm dialog.
 */
package course.accessesmanagement.ui

import app.model.ContentStatus
import app.model.ParticipantRole
import app.rooms.ui.AccessOwnerRequest
import app.rooms.ui.BranchingFlow
import app.rooms.ui.JoinedRoomsViewModel
import app.rooms.ui.RoomListViewModel
import app.rooms.ui2.AccessCourseRequest
import app.rooms.ui2.AccessFlowWrapper2
import app.usermanagement.AssignmentsViewModel
import app.wallet.TransactionHistoryViewModel
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

// Shared action: the kind selects what runs and which type the target has.
class AccessActionLambda(
    val id: Int,
    val kind: Int,
    val target: Any
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Each branch casts target; a target that does not match the kind throws
                // ClassCastException.
                val fragment = target as ManageAccessesFragment
                val dialogBinding = fragment.dialogBinding
                // With no dialog binding nothing is saved, yet Unit is still returned, so the
                // caller sees no difference.
                if (dialogBinding != null) {
                    fragment.saveAccess(dialogBinding, id, true)
                }
                return Unit
            }

            1 -> {
                val viewModel = target as AssignmentsViewModel
                // assignmentsKey must be set or the !! throws NullPointerException before any
                // fetch; a missing start or end date is passed as null.
                return viewModel.assignmentRepository.fetchPage(
                    id,
                    viewModel.assignmentsKey!!,
                    viewModel.sortState.value.id,
                    viewModel.searchQuery,
                    ContentStatus.toApiValue(viewModel.filter),
                    viewModel.startDate?.second,
                    viewModel.endDate?.second
                )
            }

            2 -> {
                val viewModel = target as TransactionHistoryViewModel
                return viewModel.repository.fetchItems(
                    id,
                    viewModel.sortState.value.id,
                    viewModel.filter.toString(),
                    viewModel.startDate?.second,
                    viewModel.endDate?.second
                )
            }

            3 -> {
                val viewModel = target as RoomListViewModel
                val roomSource = viewModel.roomSource
                // Throws NullPointerException when the view model has no room id yet.
                val roomId = viewModel.roomId!!
                val items = roomSource.getRoomHash(
                    roomId,
                    id,
                    viewModel.sortState.value.id,
                    viewModel.startDate?.second,
                    viewModel.endDate?.second
                )
                // The fetched items are wrapped with the view model and 0 instead of being
                // returned directly, unlike kinds 1, 2, 4 and 5.
                return BranchingFlow(items, viewModel, 0)
            }

            4 -> {
                val viewModel = target as AccessOwnerRequest
                val userId = viewModel.userId!!
                val sortId = viewModel.sortState.value.id
                // Roles map to lowercase names, e.g. OPERATOR gives "operator"; any other value
                // yields null, which fetchOwned receives as is.
                val role = when (viewModel.role) {
                    ParticipantRole.OWNER -> "owner"
                    ParticipantRole.OPERATOR -> "operator"
                    ParticipantRole.PROVIDER -> "provider"
                    ParticipantRole.USER -> "user"
                    else -> null
                }
                return viewModel.repository.fetchOwned(
                    id,
                    userId,
                    sortId,
                    role,
                    viewModel.query
                )
            }

            5 -> {
                val viewModel = target as JoinedRoomsViewModel
                // Query and code text must both be non-null; a missing selected role is sent as
                // null.
                val key = viewModel.queryText!!
                val code = viewModel.codeText!!
                return viewModel.repository.joinRoom(
                    id,
                    key,
                    code,
                    viewModel.firstJoinSortState.value.id,
                    viewModel.selectedRole?.toString(),
                    viewModel.selectedUserId
                )
            }

            else -> {
                // Any kind not matched above, negative or above 5, lands here and treats target as
                // AccessCourseRequest.
                val viewModel = target as AccessCourseRequest
                val items = viewModel.repository.fetch(
                    id,
                    viewModel.sortState.value.id,
                    viewModel.keyword,
                    viewModel.category,
                    viewModel.start?.second,
                    viewModel.end?.second
                )
                return AccessFlowWrapper2(items, viewModel, 0)
            }
        }
    }
}
