/*
 * Sits between the rooms page request and the list screen: each value it receives updates the
 * rooms view model and is passed downstream as a screen state.
 */
package app.rooms.ui2

import app.base.ErrorState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.RoomsListResponse
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each page result of the rooms list (GET meet/rooms) into the list's state: a loaded page is
 * merged into the rooms held (AccessCourseRequest.onPageLoaded) and all of them are shown; a failure
 * is merged and shown the same way when it carries the stored rooms, else it becomes its error
 * message. Mode 0 is the first page, 1 a later one; both merge the same way.
 */
class RoomFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: AccessCourseRequest,
    @Suppress("UNUSED_PARAMETER") mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is SuccessResult<*> -> {
                // The page is merged before the loading flag clears, so the emitted list already
                // holds it.
                AccessCourseRequest.onPageLoaded(viewModel, value.data as RoomsListResponse)
                viewModel.loadingState.value = false
                // A copy of the rooms held is sent, so later merges leave an already shown list
                // untouched.
                downstream.emit(SuccessState(ArrayList(viewModel.loadedRooms)))
            }
            is ErrorResult<*> -> {
                viewModel.loadingState.value = false
                // An error whose data holds a RoomsListResponse is merged and shown as a success
                // list; only an error without data becomes an error state.
                val stored = value.data as RoomsListResponse?
                if (stored != null) AccessCourseRequest.onPageLoaded(viewModel, stored)
                downstream.emit(
                    if (stored != null) SuccessState(ArrayList(viewModel.loadedRooms))
                    else ErrorState(BaseViewModel.toErrorMessageState(value.error as ApiError))
                )
            }
            else -> downstream.emit(value)
        }
    }
}
