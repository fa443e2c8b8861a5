/*
 * Keeps a page cursor (page, lastPage), one load job and the list state. refresh resets the cursor
 * and empties the list. loadNextPage fetches page + 1 through the subclass's loadPage and appends
 * its rows. Nothing loads until the Ordering has a title. observeOrder makes each new ordering
 * refresh, while updateFilter and updateSearch refresh directly. A failure puts a message in error
 * and keeps the rows already shown.
 */
package room

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ordering.Ordering

/**
 * A list of room members or session participants, loaded page by page with an ordering, a role
 * filter and a search text; any of the three reloads it from page 1.
 */
abstract class PagedListViewModel<T> : ViewModel() {

    /** The ordering; an empty title means none was chosen yet (nothing loads until one is). */
    val order = MutableStateFlow(Ordering("", ""))

    /**
     * Starts with isInitLoad true, so the screen shows first-load state before any page arrives.
     */
    private val _listStates = MutableStateFlow(ListState<T>(true, emptyList()))
    val listStates: StateFlow<ListState<T>> = _listStates.asStateFlow()

    /** The last failure's message, null after a successful load. */
    val error = MutableStateFlow<String?>(null)

    var filter: String? = null
        private set
    var search: String? = null
        private set

    /**
     * page is the last page loaded, 0 for none. lastPage is the server's last page, and starting
     * it at 1 lets page 1 load once.
     */
    private var page = 0
    private var lastPage = 1
    private var loadJob: Job? = null
    private var observing = false

    /** Loads one page: its rows and the number of the last page. */
    protected abstract suspend fun loadPage(page: Int, sort: String, filter: String?, search: String?): Pair<List<T>, Int>

    /** Starts following the ordering (once per view model). */
    protected fun observeOrder() {
        if (observing) return
        observing = true
        // A StateFlow skips a value equal to the current one, so setting the same Ordering again
        // does not reload.
        viewModelScope.launch { order.collect { if (it.title.isNotEmpty()) refresh() } }
    }

    fun updateFilter(value: String?) {
        filter = value
        refresh()
    }

    fun updateSearch(value: String?) {
        // A blank search is stored as null, the same as no search.
        search = value?.takeIf { it.isNotBlank() }
        refresh()
    }

    /** Reloads from page 1. */
    fun refresh() {
        // cancel makes isActive false at once, so the loadNextPage below is not blocked by the old
        // job, and the old job's reply is never appended.
        loadJob?.cancel()
        page = 0
        lastPage = 1
        _listStates.value = ListState(true, emptyList())
        loadNextPage()
    }

    fun retry() = refresh()

    /** Loads the next page unless one is loading or the last one is in. */
    fun loadNextPage() {
        // For example, after page 3 of lastPage 3, page >= lastPage returns. A scroll while page 2
        // is still loading returns because that job is active.
        if (loadJob?.isActive == true || page >= lastPage || order.value.title.isEmpty()) return
        val next = page + 1
        loadJob = viewModelScope.launch {
            try {
                val (rows, last) = loadPage(next, order.value.id, filter, search)
                // The cursor moves only after a successful load, so a failed page is asked for
                // again on the next call.
                page = next
                lastPage = last
                error.value = null
                // Page 1 starts from an empty list instead of the rows already in the state.
                val before = if (next == 1) emptyList() else _listStates.value.resultList
                _listStates.value = ListState(false, before + rows)
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Rethrown so that a cancelled load is not reported as an error.
                throw e
            } catch (e: Exception) {
                error.value = e.message ?: e.javaClass.simpleName
                // Keeps the rows but clears isInitLoad, so the first-load state ends even on
                // failure.
                _listStates.value = ListState(false, _listStates.value.resultList)
            }
        }
    }

    /** [order] and [loadNextPage] under the names the shared click dispatcher reads. */
    val sortState get() = order

    /**
     * Same guards as loadNextPage.
     */
    fun loadMore() = loadNextPage()
}
