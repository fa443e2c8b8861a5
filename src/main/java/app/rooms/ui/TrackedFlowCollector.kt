/*
 * Turns fetched page results into list results. Each Success or Failure has its page data applied
 * to owner, and then the whole accumulated item list goes downstream with the same outcome. Both
 * action branches give the same results and only check the two cases in opposite order.
 */
package app.rooms.ui

import app.model.RoomsListResponse
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each fetched page to [owner] and forwards the accumulated items to [sink],
 * keeping the success or failure of the page result.
 */
class TrackedFlowCollector(
    val sink: FlowCollector<Any?>,
    val owner: JoinedRoomsViewModel,
    val action: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {
                if (value is Success<*>) {
                    // items is read after applyPageResult, and toList sends a snapshot, so later
                    // pages leave an emitted list unchanged.
                    owner.applyPageResult(value.data as RoomsListResponse)
                    sink.emit(Success(owner.items.toList()))
                    return
                }
                if (value !is Failure<*>) {
                    // Any value other than Success or Failure, including null, throws here.
                    throw NoWhenBranchMatchedException()
                }
                (value.data as RoomsListResponse?)?.let { page -> owner.applyPageResult(page) }
                sink.emit(Failure(value.error, owner.items.toList()))
            }
            else -> {
                if (value !is Success<*>) {
                    if (value !is Failure<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                    (value.data as RoomsListResponse?)?.let { page -> owner.applyPageResult(page) }
                    sink.emit(Failure(value.error, owner.items.toList()))
                    return
                }
                owner.applyPageResult(value.data as RoomsListResponse)
                sink.emit(Success(owner.items.toList()))
            }
        }
    }
}
