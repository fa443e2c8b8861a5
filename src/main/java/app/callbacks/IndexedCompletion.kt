/*
 * Clears the session list's loading flag whenever the request ends: on success (null cause), on
 * failure and on cancellation alike.
 */
package app.callbacks

import app.rooms.ui.RoomListViewModel

/** Runs when a session page request ends, however it ends ([kind] 2: the page load is over). */
class IndexedCompletion(private val kind: Int, private val viewModel: RoomListViewModel) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        @Suppress("UNCHECKED_CAST")
        (viewModel.loadingFlag as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = false
    }
}
