/*
 * Collects the view model's balanceState into a kind 0 collector, suspending for as long as
 * collection runs.
 */
package ua

import net.ralterex.medad.rooms.create.NewRoomActivity

                    suspend fun observeBalance(activity: NewRoomActivity) {
                        activity.viewModel.balanceState.collect(
                            NewRoomUiCollector(activity, 0)
                        )
                    }
