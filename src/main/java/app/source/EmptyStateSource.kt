/*
 * Wraps one wallet-transactions request in a cold flow: nothing is sent until the flow is
 * collected, and each collection sends its own request and emits one event.
 */
package app.source

import app.remote.ApiCallHelper
import app.remote.ApiServices2
import app.remote.FetchWalletTransactions
import app.result.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Wallet transactions source: one page of GET wallet/transactions per collection, with the sort
 * key, type filter and date range the caller passes (null ones are not sent).
 */
internal class EmptyStateSource(private val services: ApiServices2) {

    fun fetchPage(page: Int, sort: String?, type: String?, dateFrom: String?, dateTo: String?): Flow<UiEvent> = flow {
        // The safeApiCall result is cast to UiEvent, so it must be an event type or the collection
        // fails.
        emit(ApiCallHelper.safeApiCall(services.gson) { FetchWalletTransactions(services, page, sort, type, dateFrom, dateTo)() } as UiEvent)
    }
}
