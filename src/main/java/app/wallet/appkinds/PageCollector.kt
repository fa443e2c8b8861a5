/*
 * Collects one page request's results into the history view model. On success, the page's
 * transactions are appended to the view model's running list and a snapshot is published. On
 * error, anything but Unauthorized becomes a snack event. Either way, the loading flag is cleared
 * last.
 */
package app.wallet.appkinds

import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.Unauthorized
import app.model.WalletTransactionsListResponse
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import app.wallet.TransactionHistoryViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The wallet history's kind (2) of app.usermanagement.PageCollector (whose other kinds belong to the
 * course members and rooms screens), so the wallet builds on its own: page [pageOffset] of the
 * transactions is appended to the list and the paging cursor moves on.
 */
class PageCollector(
    private val pageOffset: Int,
    private val kind: Int,
    private val owner: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val w = owner as TransactionHistoryViewModel
        when (value) {
            is SuccessResult<*> -> {
                val a = value.data as WalletTransactionsListResponse
                // Example: with pageOffset 2 and totalPages 3, page becomes 2 and hasMore is true;
                // with pageOffset 3 it becomes false.
                w.page = pageOffset
                // The flag is computed from the page number alone, before the items are added.
                w.hasMore = w.page < a.totalPages
                w.itemList.addAll(a.transactions)
                // toList publishes a copy, so later addAll calls on itemList do not alter a list
                // already emitted.
                w.itemsState.value = SuccessState(w.itemList.toList())
            }
            is ErrorResult<*> -> {
                val error = value.error
                // Unauthorized errors get no snack here. Any other error is cast to ApiError for
                // its message.
                if (error !is Unauthorized) w.sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(error as ApiError)))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Runs after either branch, so loading ends on success and on error alike.
        w.loadingState.value = false
    }
}
