/*
 * Collects paged request results for several view models, chosen by kind: 0 AssignmentsViewModel,
 * 2 TransactionHistoryViewModel, 3 RoomUsersViewModel and any other kind JoinedRoomsViewModel.
 * Kind 1 instead forwards each value into a SendChannel. The view-model branches share one
 * pattern. On success they record pageOffset as the loaded page, append the new items to the view
 * model's accumulated list and publish a copy. On error they raise a snack unless the error is
 * Unauthorized. Either way they then clear the loading flag.
 */
package app.usermanagement

import app.model.CourseMembersListResponse
import app.model.RoomMembersListResponse
import app.model.WalletTransactionsListResponse
import app.base.SuccessState
import app.core.BaseViewModel
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.ShowErrorSnack
import app.model.Unauthorized
import app.wallet.TransactionHistoryViewModel
import app.rooms.ui.JoinedRoomsViewModel
import app.rooms.ui.RoomUsersViewModel
import app.rooms.ui.AccessOwnerRequest
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * pageOffset is the page number a view-model branch records on success. owner must have the type
 * that kind expects, or the cast throws ClassCastException.
 */
class PageCollector(
    private val pageOffset: Int,
    private val kind: Int,
    private val owner: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val w = owner as AssignmentsViewModel
                when (value) {
                    is SuccessResult<*> -> {
                        val a = value.data as CourseMembersListResponse
                        // Because pageOffset is recorded only here, a failed request leaves
                        // currentPage unchanged, so the next load asks for the same page.
                        w.currentPage = pageOffset
                        w.loadedAssignments.addAll(a.members)
                        w.hasMorePages = w.currentPage >= a.totalPages
                        // toList publishes a snapshot, so later addAll calls on loadedAssignments
                        // do not change a list that was already emitted.
                        w.assignmentsState.value = SuccessState(w.loadedAssignments.toList())
                    }
                    is ErrorResult<*> -> {
                        val a = value.error
                        if (a !is Unauthorized) w.sendEvent(ShowErrorSnack(BaseViewModel.snackMessage(a)))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Reached after both outcomes. A value of any other type throws above and leaves
                // the flag set.
                w.loadingState.value = false
            }
            1 -> {
                // pageOffset is the index of the source flow here; the value is sent tagged with it
                (owner as SendChannel<IndexedValue<Any?>>).send(IndexedValue(pageOffset, value))
                // yield gives other coroutines a chance to run after each send.
                yield()
            }
            2 -> {
                // Same steps as kind 0, using page, hasMore and itemList for wallet transactions.
                val w = owner as TransactionHistoryViewModel
                when (value) {
                    is SuccessResult<*> -> {
                        val a = value.data as WalletTransactionsListResponse
                        w.page = pageOffset
                        w.hasMore = w.page >= a.totalPages
                        w.itemList.addAll(a.transactions)
                        w.itemsState.value = SuccessState(w.itemList.toList())
                    }
                    is ErrorResult<*> -> {
                        val a = value.error
                        if (a !is Unauthorized) w.sendEvent(ShowErrorSnack(BaseViewModel.snackMessage(a)))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                w.loadingState.value = false
            }
            3 -> {
                // Same steps for room members, using currentPage, hasMore and items.
                val w = owner as RoomUsersViewModel
                when (value) {
                    is SuccessResult<*> -> {
                        val a = value.data as RoomMembersListResponse
                        w.currentPage = pageOffset
                        w.hasMore = w.currentPage >= a.totalPages
                        w.items.addAll(a.members)
                        w.itemsState.value = SuccessState(w.items.toList())
                    }
                    is ErrorResult<*> -> {
                        val a = value.error
                        if (a !is Unauthorized) w.sendEvent(ShowErrorSnack(BaseViewModel.snackMessage(a)))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                w.loadingState.value = false
            }
            else -> {
                // Same steps for joined rooms, but results go to loadState and the flag cleared is
                // loadingFlag.
                val w = owner as JoinedRoomsViewModel
                when (value) {
                    is SuccessResult<*> -> {
                        val a = value.data as AccessOwnerRequest
                        w.currentPage = pageOffset
                        w.hasMore = w.currentPage >= a.totalPages
                        w.items.addAll(a.members)
                        w.loadState.value = SuccessState(w.items.toList())
                    }
                    is ErrorResult<*> -> {
                        val a = value.error
                        if (a !is Unauthorized) w.sendEvent(ShowErrorSnack(BaseViewModel.snackMessage(a)))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                w.loadingFlag.value = false
            }
        }
    }
}
