package net.ralterex.medad.rooms.entry

import app.model.ParticipantRole
import app.rooms.ui.RoomListViewModel

/**
 * Points the session list at the room and loads its first page; the list is the same for every
 * role, so [participantRole] only documents who is looking.
 */
fun RoomListViewModel.setAll(roomHashId: String, participantRole: ParticipantRole) {
    roomId = roomHashId
    refresh()
}

/** The session picked in the room's session filter: [state] holds its id (null while none is picked). */
class SelectedSessionFlow(val state: Any?)

/** The session filter's selection, as the operator screen reads it. */
val app.rooms.ui.SessionFilterViewModel.selectedSessionFlow: SelectedSessionFlow
    get() = SelectedSessionFlow(_selectionState)
