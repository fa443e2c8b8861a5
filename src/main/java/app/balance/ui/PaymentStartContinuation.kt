/*
 * Marks the start state as loading, then passes each value of the request flow to the view model.
 */
package app.balance.ui

import kotlinx.coroutines.CoroutineScope
import app.base.LoadingState

suspend fun CoroutineScope.paymentStart(viewModel: PaymentViewModel) {
    viewModel.startState.value = LoadingState.Loading
    viewModel.requestFlow(AuthRepository(viewModel, 0)).collect(MessageRole(viewModel, 1))
}
