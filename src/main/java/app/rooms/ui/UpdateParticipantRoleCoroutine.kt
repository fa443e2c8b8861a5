/*
 * Sends one user's role change, with the role converted to its API value; needs roomId set.
 */
package app.rooms.ui

import app.model.ParticipantRole
import app.remote.AssignMemberContinuation

suspend fun RoomUsersViewModel.updateParticipantRoleCoroutine(userHashId: String, role: ParticipantRole?) =
        app.remote.AssignMemberContinuation(roomId!!, userHashId, ParticipantRole.toApiValue(role))
