package app.profile

import app.base.LoadingState
import net.ralterex.medad.core_ui.model.UiState

/**
 * Marks the devices state as loading and runs the devices request.
 */
class InitDevicesCoroutine(
    val viewModel: DevicesViewModel
) {
    suspend fun run() {
        // Loading is set before the request starts, so observers see the shimmer before any result
        // arrives.
        viewModel._state.value = LoadingState
        // Results are handled in the order the request flow emits them.
        viewModel.executeRequest { FetchDevicesCoroutine(viewModel) }
            .collect { result -> viewModel.handleDevicesResult(result) }
    }
}
