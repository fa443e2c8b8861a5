/*
 * Sets the payment state to loading, then makes a request with driver and amount and passes each
 * result to the view model.
 */
package app.balance.ui

import kotlinx.coroutines.CoroutineScope
import app.base.LoadingState
import app.model.PaymentDriver

suspend fun CoroutineScope.paymentState(
    driver: PaymentDriver?,
    viewModel: PaymentViewModel,
    amount: Long,
) {
    viewModel.paymentState.value = LoadingState.Loading
    viewModel.requestFlow(PaymentStateSource(driver, viewModel, amount)).collect(MessageRole(viewModel, 0))
}
