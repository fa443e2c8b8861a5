/*
 * Sets setupState to LoadingState first. Then it collects the use-case flow, using callback and
 * collector index 0, and returns Unit only after that flow completes.
 */
package app.adapter

import app.base.LoadingState

class SubscriptionSetupJob(
    val viewModel: SubscriptionViewModel
) {
    suspend operator fun invoke(): Any? {
        viewModel.setupState.value = LoadingState
        viewModel.buildUseCaseFlow(SetupFlowCallback(viewModel, 0)).collect(
            SetupCollector(
                viewModel,
                0
            )
        )
        return Unit
    }
}
