/*
 * Sets the view model's events to LoadingState, then runs CheckoutSaveJob inside a flow built by
 * buildUseCaseFlow and hands each emission to ViewStateCollector.
 */
package app.checkout

import app.base.LoadingState
import app.core.appkinds.ViewStateCollector
import kotlinx.coroutines.flow.flow

class CheckoutLoadJob(
    private val viewModel: GatewayViewModel,
    private val model: CheckoutUiModel
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.value = LoadingState
        viewModel.buildUseCaseFlow(
            { flow<Any?> { CheckoutSaveJob(viewModel, model)(this) } }
        ).collect(
            ViewStateCollector(18, viewModel)
        )
    }
}
