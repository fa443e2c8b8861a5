/*
 * Sets the app-version state to loading first, then suspends while collecting the version use-case
 * flow into its collector.
 */
package app.syrabex.ui

import app.base.LoadingState
import net.ralterex.medad.core_ui.model.UiState

class LoadAppVersionCoroutine(private val viewModel: SyraBexViewModel) {

    suspend fun run() {
        viewModel.appVersionState.value = LoadingState
        viewModel.buildUseCaseFlow(appVersionUseCase(viewModel, 0)).collect(
            appVersionCollector(viewModel, 0)
        )
    }
}
