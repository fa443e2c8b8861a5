/*
 * Loads payment drivers and maps each one through PaymentMappers.toPaymentDriver. A null data
 * field becomes an empty list, and the safeApiCall result is emitted to the collector.
 */
package app.remote

import app.mapper.PaymentMappers
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class PaymentDriversCollector(
    private val holder: ApiServices2,
) {
    suspend fun collect(collector: FlowCollector<UiEvent>) {
        collector.emit(
            holder.gson.safeApiCall {
                holder.apiService.getPaymentDrivers().data?.map(PaymentMappers::toPaymentDriver)
                    ?: emptyList()
            }
        )
    }
}
