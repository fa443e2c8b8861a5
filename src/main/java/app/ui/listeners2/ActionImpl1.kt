/*
 * Each invoke builds the rooms list request anew. It flags loading, asks the repository for the
 * current page with the chosen sort and filters, and wraps the result so that list states reach
 * the view model.
 */
package app.ui.listeners2

import app.rooms.ui2.AccessCourseRequest
import app.rooms.ui2.AccessFlowWrapper2
import app.ui.SortItem
import kotlinx.coroutines.flow.Flow

/**
 * The request flow a view model observes, chosen by kind. Kind 9: the rooms list's current page
 * (GET meet/rooms) with its sort and filters, as list states.
 */
class ActionImpl1(private val kind: Int, private val target: Any) : () -> Flow<Any?> {
    override fun invoke(): Flow<Any?> {
        // kind is never read, so target must always be an AccessCourseRequest.
        val request = target as AccessCourseRequest
        request.loadingState.value = true
        // sortKey and sortDirection are nullable pairs; only their second values are sent, or null
        // when unset.
        val flow = request.repository.fetchSessions(
            request.currentPage,
            (request.sortState.value as SortItem).id,
            request.pendingQuery,
            request.searchQuery,
            request.sortKey?.second,
            request.sortDirection?.second
        )
        @Suppress("UNCHECKED_CAST")
        return AccessFlowWrapper2(flow, request, 0) as Flow<Any?>
    }
}
