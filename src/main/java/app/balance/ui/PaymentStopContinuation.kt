/*
 * Marks the stop state as loading, then passes each value of its request flow to the view model.
 */
package app.balance.ui

import kotlinx.coroutines.CoroutineScope
import app.base.LoadingState

suspend fun CoroutineScope.paymentStop(viewModel: PaymentViewModel) {
    viewModel.stopState.value = LoadingState.Loading
    viewModel.requestFlow(AuthRepository(viewModel, 1)).collect(MessageRole(viewModel, 2))
}
