/*
 * Builds the history page requests for the view model. Both callable request classes go through
 * requestPage. requestPage reads the current sort id, type filter and date range only when it is
 * called, so a request built earlier still sends the state as it stands when invoked. The date
 * arguments are the second element of each stored pair.
 */
package app.wallet

import app.model.TransactionType
import app.result.UiEvent
import kotlinx.coroutines.flow.Flow

/**
 * The first page of the history under the current sort and filter.
 */
class ApplyFilter(private val viewModel: TransactionHistoryViewModel) : () -> Flow<UiEvent> {
    override fun invoke(): Flow<UiEvent> = viewModel.requestPage(1)
}

/**
 * Page [page] of the history under the current sort and filter (the load-more request).
 */
class SortChanged(private val viewModel: TransactionHistoryViewModel, private val page: Int) : () -> Flow<UiEvent> {
    override fun invoke(): Flow<UiEvent> = viewModel.requestPage(page)
}

/** The type filter as the API names it; no filter sends nothing. */
internal fun TransactionHistoryViewModel.requestPage(page: Int): Flow<UiEvent> = repository.fetchPage(
    page,
    sortState.value.id,
    when (type) {
        // Only these two types are sent by name. UNKNOWN, and a missing type, fall to the else
        // branch and send null.
        TransactionType.DEPOSIT -> "deposit"
        TransactionType.WITHDRAW -> "withdraw"
        else -> null
    },
    dateFrom?.second,
    dateTo?.second
)
