package app.profile

import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment

/**
 * Renders every devices state emitted by the view model.
 */
class ObserveDevicesCoroutine(
    val fragment: ActiveDevicesFragment
) {
    suspend fun run() {
        // Kind 0 makes the collector treat each value as a UiState.
        fragment.viewModel.state.collect(ActiveDevicesCollector(fragment, 0))
    }
}
