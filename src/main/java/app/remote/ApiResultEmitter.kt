/*
 * Runs fetchSubscriptionStatus through ApiCallHelper.callApi with the shared Gson and emits the
 * resulting UiEvent once into the given collector.
 */
package app.remote

import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ApiResultEmitter(
    private val clients: ApiClients,
) {
    suspend operator fun invoke(collector: FlowCollector<UiEvent>) {
        collector.emit(
            ApiCallHelper.callApi(clients.gson) { fetchSubscriptionStatus(clients) }
        )
    }
}
