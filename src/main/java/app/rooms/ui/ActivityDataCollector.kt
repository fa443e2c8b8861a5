/*
 * Collects the view model's event flow, showing an error snackbar for each ShowErrorSnack event.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity

class ActivityDataCollector(private val activity: RoomDetailsContainerActivity) {
    suspend fun run() {
        activity.getViewModel().eventStore.flow.collect(BalanceStateCollector(activity, 0))
    }
}
