/*
 * Builds the flow for the next page of the rooms list. Each invoke reads the request's current
 * page, sort, query and filter fields at that moment and asks the repository for that page. The
 * resulting flow is returned wrapped with the request.
 */
package app.ui.listeners2.appkinds

import app.rooms.ui2.AccessCourseRequest
import app.rooms.ui2.AccessFlowWrapper2
import app.ui.SortItem

/**
 * The kind of app.ui.listeners2.ValueSupplier (an R8-merged supplier left out of the build; its kind 0
 * reads the PDF viewer's internals) that the app constructs: 9, the next page of the rooms list
 * (net.ralterex.medad.rooms.list.fetchNextPage). Same code as the original's last branch.
 */
class ValueSupplier(
    val kind: Int,
    val target: Any?
) : () -> Any {

    override fun invoke(): Any {
        // The request's current page, sort and filter fields feed fetchSessions. The resulting
        // flow is then wrapped together with the request.
        val request = target as AccessCourseRequest
        // The sort state's value must be a SortItem, or the cast throws ClassCastException.
        // sortKey and sortDirection are pairs: only their second element is sent, and an unset
        // pair sends null.
        val flow = request.repository.fetchSessions(
            request.currentPage,
            (request.sortState.value as SortItem).id,
            request.pendingQuery,
            request.searchQuery,
            request.sortKey?.second,
            request.sortDirection?.second
        )
        return AccessFlowWrapper2(flow, request, 1)
    }
}
