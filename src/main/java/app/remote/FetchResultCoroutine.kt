package app.remote

import app.result.ApiResult
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

// Runs the fetch call through the safe API wrapper and emits its result.
internal suspend fun FetchResultCoroutine(
    collector: FlowCollector<ApiResult<WalletTransactionsResponse>>,
    repository: ApiServices2,
    perPage: Int,
    type: String?,
    source: String?,
    reason: String?,
    cursor: String?
) {
    // The wrapped result is emitted whether the call succeeds or fails, so collectors receive
    // exactly one event per call.
    collector.emit(
        repository.gson.safeApiCall {
            FetchWalletTransactions(
                repository,
                perPage,
                type,
                source,
                reason,
                cursor,
            )()
        }
    )
}
