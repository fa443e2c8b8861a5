/*
 * Routes manage-users callbacks by kind. Kind 0 applies a search query, kind 1 clears all filters
 * when given the filter dialog, kind 2 removes one filter named by a tag, and any other kind opens
 * a member's details. Kinds 0 and 1 reload assignments themselves, while kind 2 leaves that to
 * updateFilter.
 */
package app.usermanagement

import app.model.CourseUser
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

class ManageUsersCallbacks(
    val fragment: ManageUsersFragment,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val query = it as String
                val viewModel = fragment.getUsersViewModel()
                // A blank query, such as "   ", is stored as null, which is the same as having no
                // search.
                viewModel.searchQuery = query.takeIf { !query.isBlank() }
                viewModel.loadAssignments()
            }
            1 -> {
                val dialog = it as BottomSheetDialog
                val viewModel = fragment.getUsersViewModel()
                viewModel.filter = null
                viewModel.startDate = null
                viewModel.endDate = null
                // filterState is reset together with the three fields so anything observing it
                // sees every filter cleared.
                viewModel.filterState.value = MemberFilterState(null, null, null)
                viewModel.loadAssignments()
                dialog.dismiss()
            }
            2 -> {
                val tag = it as String
                val viewModel = fragment.getUsersViewModel()
                // Each tag clears only its own filter and keeps the other two; any unknown tag
                // does nothing.
                when (tag) {
                    "status" -> viewModel.updateFilter(null, viewModel.startDate, viewModel.endDate)
                    "dateFrom" -> viewModel.updateFilter(viewModel.filter, null, viewModel.endDate)
                    "dateTo" -> viewModel.updateFilter(viewModel.filter, viewModel.startDate, null)
                }
            }
            else -> {
                val member = it as CourseUser
                fragment.navigateToDestination(ManageUserDetailsAction(member.id))
            }
        }
    }
}
