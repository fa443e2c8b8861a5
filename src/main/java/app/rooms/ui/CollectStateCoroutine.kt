/*
 * Collects the view model's room state, rendering the room on each success and ignoring loading
 * and error states.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity

suspend fun RoomDetailsContainerActivity.collectStateCoroutine() {
        viewModel.roomState.collect { state ->
            when (state) {
                is RoomDetailsState.Loading -> {}
                is RoomDetailsState.Success -> renderRoom(state.room)
                is RoomDetailsState.Error -> {}
            }
        }
    }
