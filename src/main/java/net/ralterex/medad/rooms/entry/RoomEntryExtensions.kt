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

