/*
 * Extension that enters a room's session list; roomId and pendingAction are both set before
 * refresh() is called.
 */
package net.ralterex.medad.rooms.entry

import app.model.ParticipantRole
import app.rooms.ui.RoomListViewModel

/**
 * Points the session list at the room and loads its first page; [participantRole] is kept in
 * pendingAction, where the rows' delete permission (owner only) reads it.
 */
fun RoomListViewModel.setAll(roomHashId: String, participantRole: ParticipantRole) {
    roomId = roomHashId
    pendingAction.value = participantRole
    refresh()
}

