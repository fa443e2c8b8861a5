/*
 * Saves a course member update on the IO dispatcher and maps the outcome into `refreshState` and
 * `detailsState`. It sets `refreshState` to loading first and sends the current `saveState` value
 * with the request. On success it replaces the shown details or loads them. A conflict raises a
 * force-update dialog event, an unauthorized result leaves the loading state in place, and any
 * other error becomes an error state.
 */
package app.usermanagement

import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.model.Conflict
import app.model.Unauthorized
import app.remote.FetchJsonInt
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requires `courseKey` and `userId` to be non-null, since the `!!` on each throws inside the IO
 * block.
 */
internal suspend fun UserDetailsViewModel.saveConflictAware(refresh: Boolean) {
        refreshState.value = LoadingState
        // Only the network call runs on IO; the state writes below run in the caller's context
        // once `withContext` returns.
        val loadResult = withContext(Dispatchers.IO) {
            updateCourseMember(
                courseKey = courseKey!!,
                userId = userId!!,
                conflictAware = saveState.value,
                refresh =refresh
            )
        }
        when (loadResult) {
            is SuccessResult -> {
                val items = loadResult.data
                refreshState.value = SuccessState(Unit)
                // details already shown: replace them with the fresh data
                if (detailsState.value is SuccessState<*>) {
                    detailsState.value = SuccessState(items)
                } else // otherwise load the details
                    loadDetails()
            }

            is ErrorResult -> {

                val error = loadResult.error
                if (error is Conflict) {
                    // The conflict's message is forwarded, and `refreshState` is then cleared to
                    // empty rather than to an error.
                    sendEvent(ForceUpdateDialogEvent((loadResult.error as Conflict).message))
                    refreshState.value = EmptyState
                } else if (error is Unauthorized) {
                    // not handled here

                } else {
                    // Every error other than Conflict and Unauthorized is turned into a message
                    // state by `toErrorMessageState`.
                    val errorMessage = toErrorMessageState(error)
                    refreshState.value = ErrorState(errorMessage)

                }
            }
        }


    }
