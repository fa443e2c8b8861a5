package app.profile

import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment

/**
 * Handles the one-off events emitted by the view model.
 */
class CollectDevicesCoroutine(
    val fragment: ActiveDevicesFragment
) {
    suspend fun run() {
        // Kind 1 makes the collector treat each value as an AccessEvent.
        fragment.viewModel.events.collect(ActiveDevicesCollector(fragment, 1))
    }
}
