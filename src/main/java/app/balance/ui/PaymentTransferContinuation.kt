/*
 * Runs a wallet charge for the amount and driver on the API service's dispatcher and emits its
 * result to the collector.
 */
package app.balance.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.PaymentDriver
import app.remote.ApiServices2
import app.remote.WalletChargeJob

suspend fun transferPayment(
    amount: Long,
    driver: PaymentDriver?,
    viewModel: PaymentViewModel,
    collector: FlowCollector<Any?>,
) {
    // With a null driver, nothing is emitted.
    if (driver == null) return
    val apiService = (viewModel.repositoryHolder.repository as ApiServices2)
    collector.emit(
        withContext(
            apiService.dispatcher,
            WalletChargeJob(amount, driver.driver, apiService, null)
        )
    )
}
