/*
 * Builds the request that AssignmentsViewModel.buildRequestFlow runs. Kind 0 fetches the course
 * for assignmentsKey; any other kind requests currentPage from the repository with the current
 * sort, query, filter and dates.
 */
package app.usermanagement

import kotlin.jvm.functions.Function0
import app.arrays.ContentStatusParser

class LoadRequestProvider(
    private val owner: AssignmentsViewModel,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any =
        when (kind) {
            // Both branches throw if assignmentsKey is null.
            0 -> owner.sessionStore.fetchCourse(owner.assignmentsKey!!)
            else ->
                owner.assignmentRepository.createEntry(
                    page = owner.currentPage,
                    courseId = owner.assignmentsKey!!,
                    sortBy = owner.sortState.value.id,
                    query = owner.searchQuery,
                    contentStatus = ContentStatusParser.parse(owner.filter),
                    startDate = owner.startDate?.second,
                    endDate = owner.endDate?.second,
                )
        }
}
