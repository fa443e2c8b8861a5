/*
 * Collects the result of one further members-page request into an AssignmentsViewModel. Success
 * appends the page and republishes the whole list, an error may show a snack, and both end
 * loading.
 */
package app.usermanagement.appkinds

import app.base.SuccessState
import app.core.BaseViewModel
import app.model.CourseMembersListResponse
import app.model.Unauthorized
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import app.usermanagement.AssignmentsViewModel
import app.usermanagement.snackMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * The course members' kind (0) of app.usermanagement.PageCollector, whose other kinds belong to the
 * wallet and rooms screens, so the members screen builds on its own: a further page of members
 * ([pageOffset]) is appended to the list.
 */
class PageCollector(
    private val pageOffset: Int,
    @Suppress("unused") private val kind: Int,
    private val owner: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val w = owner as AssignmentsViewModel
        // Any other value, null included, throws before loadingState is cleared.
        when (value) {
            is SuccessResult<*> -> {
                val a = value.data as CourseMembersListResponse
                // currentPage is set before the totalPages comparison, so the flag is computed
                // against the new page; pages are appended, so earlier pages stay in the list.
                w.currentPage = pageOffset
                w.loadedAssignments.addAll(a.members)
                // For example, pageOffset 2 with totalPages 3 leaves hasMorePages true, and
                // pageOffset 3 makes it false.
                w.hasMorePages = w.currentPage < a.totalPages
                // toList publishes a copy, so later appends to loadedAssignments do not change a
                // list that was already emitted.
                w.assignmentsState.value = SuccessState(w.loadedAssignments.toList())
            }
            is ErrorResult<*> -> {
                // Unauthorized errors show no snack; others leave the loaded list and page as they were.
                if (value.error !is Unauthorized) w.sendEvent(ShowErrorSnack(BaseViewModel.snackMessage(value.error)))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Cleared after success and error alike, so a failed page can be requested again.
        w.loadingState.value = false
    }
}
