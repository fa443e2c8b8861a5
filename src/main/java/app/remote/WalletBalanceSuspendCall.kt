/*
 * Runs WalletBalanceCall through safeApiCall and emits its UiEvent, success or error, as one value
 * to the collector.
 */
package app.remote

import kotlinx.coroutines.flow.FlowCollector
import app.result.UiEvent

class WalletBalanceSuspendCall(
    private val repository: ApiServices2
) {
    suspend operator fun invoke(flowCollector: FlowCollector<UiEvent>) {
        val result = ApiCallHelper.safeApiCall(repository.gson) { WalletBalanceCall(repository)() }
        flowCollector.emit(result)
    }
}
