/*
 * Extensions give the rooms-list request and its adapter the names the rooms screen calls: a typed
 * sort flow, a flow of the rooms loaded so far, paging, search and reset. pagingDataFlow copies
 * loadedRooms into a new ArrayList on each SuccessState from pagesFlow, so every emission is its
 * own list object for submitData.
 */
package net.ralterex.medad.rooms.list

import app.adapter.OfferAdapter
import app.base.SuccessState
import app.model.Room
import app.rooms.ui2.AccessCourseRequest
import app.ui.SortItem
import app.ui.listeners2.appkinds.ValueSupplier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/** The sort of the rooms list (sortState). */
@Suppress("UNCHECKED_CAST")
val AccessCourseRequest.sort: MutableStateFlow<SortItem>
    get() = sortState as MutableStateFlow<SortItem>

/** The rooms loaded so far, after each page that arrives. */
@Suppress("UNCHECKED_CAST")
val AccessCourseRequest.pagingDataFlow: Flow<List<Room>>
    get() = pagesFlow.filter { it is SuccessState<*> }.map { ArrayList(loadedRooms) as List<Room> }

/** Loads the page after [AccessCourseRequest.currentPage]; lastPageLoaded is set once the last page is in. */
fun AccessCourseRequest.fetchNextPage() {
    // A null loadingState counts as not loading. A true one, or a last page already in, returns at
    // once, so repeated scroll calls start no second load.
    if (lastPageLoaded || loadingState.value == true) return
    currentPage += 1
    @Suppress("UNCHECKED_CAST")
    launchCollect(pagesState as MutableStateFlow<Any?>) { ValueSupplier(9, this)() as Flow<Any?> }
}

/**
 * Searches the rooms by title from the first page: the title filter is [AccessCourseRequest.pendingQuery]
 * (fetchSessions' third argument); searchQuery is the status the filter sets.
 */
fun AccessCourseRequest.search(query: String) {
    // A blank or all-space query becomes null, the same as no search.
    pendingQuery = query.takeIf { it.isNotBlank() }
    reload()
}

/** Drops the search and the filters and loads again. */
fun AccessCourseRequest.clearFilters() {
    pendingQuery = null
    searchQuery = null
    reload()
}

/** Shows a new list of rooms. */
fun OfferAdapter.submitData(rooms: List<Room>) = submitList(rooms)
