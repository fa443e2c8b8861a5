/*
 * Builds the request for one page of course members from an AssignmentsViewModel's current
 * settings, and runs it only when the lambda is invoked.
 */
package app.usermanagement.appkinds

import app.usermanagement.AssignmentsViewModel
import app.usermanagement.fetchPage
import app.usermanagement.memberStatusValue

/**
 * The course members' kind (1) of the R8-merged course.accessesmanagement.ui.AccessActionLambda
 * (left out of the build): the request of the members' page [id] with the current sort, search,
 * status and joining-date range.
 */
class AccessActionLambda(
    val id: Int,
    @Suppress("unused") val kind: Int,
    val target: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        val viewModel = target as AssignmentsViewModel
        // assignmentsKey must be set before invoking, or the !! throws; a missing start or end
        // date sends null, and a set date sends only its pair's second value.
        return viewModel.assignmentRepository.fetchPage(
            id,
            viewModel.assignmentsKey!!,
            viewModel.sortState.value.id,
            viewModel.searchQuery,
            memberStatusValue(viewModel.filter),
            viewModel.startDate?.second,
            viewModel.endDate?.second,
        )
    }
}
