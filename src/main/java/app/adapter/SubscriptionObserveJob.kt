/*
 * Sets observeState to LoadingState first. Then it collects the use-case flow, using callback and
 * collector index 1, and returns Unit only after that flow completes.
 */
package app.adapter

import app.base.LoadingState

class SubscriptionObserveJob(
    val viewModel: SubscriptionViewModel
) {
    suspend operator fun invoke(): Any? {
        viewModel.observeState.value = LoadingState
        viewModel.buildUseCaseFlow(SetupFlowCallback(viewModel, 1)).collect(
            SetupCollector(
                viewModel,
                1
            )
        )
        return Unit
    }
}
