/*
 * Feeds roomState into a kind 1 collector, driving the cancel button's loading look and navigation
 * on success.
 */
package ua

import net.ralterex.medad.rooms.create.NewRoomActivity

                    suspend fun observeRoomState(activity: NewRoomActivity) {
                        activity.viewModel.roomState.collect(
                            NewRoomUiCollector(activity, 1)
                        )
                    }
