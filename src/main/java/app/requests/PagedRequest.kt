/*
 * Loads one page of a room's sessions and merges it into the room list view model. PagedRequest
 * exposes the load as a function of a raw continuation. loadSessionsPage reads the room id, sort
 * and date range from the view model, takes the source's first result and appends any page it
 * carries.
 */
package app.requests

import app.model.RoomSessionsListResponse
import app.result.ErrorResult
import app.result.SuccessResult
import app.rooms.ui.RoomListViewModel
import app.ui.SortItem
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Loads page [page] of the room's sessions (GET meet/rooms/{room}/sessions, through
 * RoomHashSource) and merges it into the view model's rows; [kind] 3 is the only request kind.
 * Returns the source's result, which the view model's launcher publishes.
 */
class PagedRequest(private val page: Int, private val kind: Int, private val viewModel: RoomListViewModel) :
    (Continuation<*>) -> Any? {

    /**
     * A no-argument suspend lambda is also a function of its continuation. Calling it with the
     * caller's continuation returns either the result or the suspension marker.
     */
    override fun invoke(continuation: Continuation<*>): Any? {
        val request: suspend () -> Any? = { loadSessionsPage(viewModel, page) }
        @Suppress("UNCHECKED_CAST")
        return (request as (Continuation<*>) -> Any?).invoke(continuation)
    }
}

/**
 * One page of the room's sessions in the chosen sort and started-at range; a loaded page, or the
 * stored one that a failed call carries, joins the view model's rows.
 */
suspend fun loadSessionsPage(viewModel: RoomListViewModel, page: Int): Any? {
    // Without a room id nothing is requested, and the result is null.
    val roomId = viewModel.roomId ?: return null
    // A sort state that is not a SortItem gives a null sort.
    val sort = (viewModel.sortState.value as? SortItem)?.id
    // getRoomHash takes the sort and then the started-at range (API values), in the order the
    // first commit's list loaders pass them.
    val result = viewModel.roomSource.getRoomHash(
        roomId, page, sort, viewModel.startDate?.second as String?, viewModel.endDate?.second as String?,
    ).first()
    // An error result can still carry stored data. Data of either kind is appended only when it is
    // a RoomSessionsListResponse.
    val page = if (result is ErrorResult<*>) result.data else (result as? SuccessResult<*>)?.data
    (page as? RoomSessionsListResponse)?.let { RoomListViewModel.appendPage(viewModel, it) }
    // The result is returned as is, whether or not a page was appended.
    return result
}
