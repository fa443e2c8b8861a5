/*
 * Starts the session list over: the held items are cleared before page 1 is requested, so the new
 * page is never added after stale rows.
 */
package app.callbacks

import app.requests.loadSessionsPage
import app.rooms.ui.RoomListViewModel
import kotlin.coroutines.Continuation

/** The session list's first-page load ([kind] 6: the list reloads from page 1). */
class IndexedRequest(private val kind: Int, private val viewModel: RoomListViewModel) : (Continuation<*>) -> Any? {

    override fun invoke(continuation: Continuation<*>): Any? {
        val request: suspend () -> Any? = {
            viewModel.items.clear()
            loadSessionsPage(viewModel, 1)
        }
        @Suppress("UNCHECKED_CAST")
        return (request as (Continuation<*>) -> Any?).invoke(continuation)
    }
}
