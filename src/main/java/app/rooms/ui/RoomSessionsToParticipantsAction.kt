/*
 * Navigation direction from the sessions screen to the participants screen that carries one
 * session id.
 */
package app.rooms.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import net.ralterex.medad.R

data class RoomSessionsToParticipantsAction(
    private val sessionId: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_RoomSessionsFragment_to_SessionParticipantsFragment

    /**
     * Builds a fresh Bundle on every access; the destination must read the same "session_id" key.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putString("session_id", sessionId) }

    /**
     * Reports the action's name and session id.
     */
    override fun toString(): String =
        "ActionRoomSessionsFragmentToSessionParticipantsFragment(sessionId=$sessionId)"
}
