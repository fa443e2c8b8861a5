/*
 * Forwards every event from eventStore to a kind 2 collector, which shows ShowErrorSnack messages
 * as snackbars.
 */
package ua

import net.ralterex.medad.rooms.create.NewRoomActivity

                    suspend fun observeErrors(activity: NewRoomActivity) {
                        activity.viewModel.eventStore.collect(
                            NewRoomUiCollector(activity, 2)
                        )
                    }
